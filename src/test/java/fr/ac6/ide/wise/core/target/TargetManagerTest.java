/*
 * Checks the shared TargetManager against the packaged targets file and offers the series lookup
 * helper that the viewer and dialog tests reuse.
 */
package fr.ac6.ide.wise.core.target;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Set;
import java.util.stream.Collectors;

import org.junit.Test;

public class TargetManagerTest {

    /** Finds a series of the shared manager by name, as the dialog's series combo does. */
    public static ISeries series(String name) {
        // Returns the manager's own instance, which getSeriesSocs needs since series keys match by
        // identity; an unknown name makes get throw NoSuchElementException.
        return TargetManager.getDefault().getListSeries().stream().filter(s -> s.getName().equals(name)).findFirst().get();
    }

    @Test
    public void answersFromTheTargetsFile() {
        TargetManager manager = TargetManager.getDefault();
        // Compared as sets because getListSeries iterates in hash order.
        assertEquals(Set.of("STM32F1", "STM32F4", "STM32L0"),
                manager.getListSeries().stream().map(ITarget::getName).collect(Collectors.toSet()));
        assertEquals(Set.of("STM32F401RETx", "STM32F405RGTx", "STM32F407VGTx"),
                manager.getSeriesSocs(series("STM32F4")).stream().map(ISoc::getId).collect(Collectors.toSet()));
        assertTrue(manager.boardNameAlreadyExists("NUCLEO-F401RE"));
        // A name absent from the board elements must not be reported as existing.
        assertFalse(manager.boardNameAlreadyExists("MY-BOARD"));
    }
}
