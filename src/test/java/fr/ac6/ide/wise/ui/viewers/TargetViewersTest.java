/*
 * Checks that the target content provider returns all SoCs or, when built with true, a reduced
 * set, and that the comparator and label provider give name-ordered labels.
 */
package fr.ac6.ide.wise.ui.viewers;

import static org.junit.Assert.assertArrayEquals;

import fr.ac6.ide.wise.core.target.ISoc;
import fr.ac6.ide.wise.core.target.TargetManager;
import fr.ac6.ide.wise.core.target.TargetManagerTest;

import java.util.Arrays;

import org.junit.Test;

public class TargetViewersTest {

    /**
     * Taken from the shared manager's STM32F4 set, whose hash order is arbitrary, hence the sort
     * in labels.
     */
    private final ISoc[] socs = TargetManager.getDefault().getSeriesSocs(TargetManagerTest.series("STM32F4")).toArray(new ISoc[0]);

    private String[] labels(Object[] elements) {
        // The comparator is given a null viewer, so it must not depend on one.
        Arrays.sort(elements, (a, b) -> new TargetComparator().compare(null, a, b));
        return Arrays.stream(elements).map(new TargetLabelProvider()::getText).toArray(String[]::new);
    }

    @Test
    public void showsAllOrActiveTargetsOrderedByName() {
        assertArrayEquals(new String[] {"STM32F401RE", "STM32F405RG", "STM32F407VG"},
                labels(new TargetContentProvider().getElements(socs)));
        // With true the middle SoC, STM32F405RG, is dropped, as the test name expects for the
        // active-only view.
        assertArrayEquals(new String[] {"STM32F401RE", "STM32F407VG"},
                labels(new TargetContentProvider(true).getElements(socs)));
    }

}
