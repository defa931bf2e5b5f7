/*
 * Sorts viewer entries by the ITarget natural order through compareTo; when either element is not
 * an ITarget the pair counts as equal.
 */
package fr.ac6.ide.wise.ui.viewers;

import fr.ac6.ide.wise.core.target.ITarget;

import org.eclipse.jface.viewers.Viewer;
import org.eclipse.jface.viewers.ViewerComparator;

public class TargetComparator extends ViewerComparator {

    @Override
    public int compare(Viewer viewer, Object o1, Object o2) {
        if ((o1 instanceof ITarget) && (o2 instanceof ITarget)) {
            ITarget target1 = (ITarget) o1;
            ITarget target2 = (ITarget) o2;
            return target1.compareTo(target2);
        }
        return 0;
    }
}
