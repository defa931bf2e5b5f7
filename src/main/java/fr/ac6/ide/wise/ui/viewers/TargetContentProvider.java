/*
 * Turns an ITarget array input into viewer elements, either as given or, when activeOnly is set,
 * only the targets whose isActive returns true.
 */
package fr.ac6.ide.wise.ui.viewers;

import fr.ac6.ide.wise.core.target.ITarget;

import java.util.HashSet;
import java.util.Set;

import org.eclipse.jface.viewers.IStructuredContentProvider;

public class TargetContentProvider implements IStructuredContentProvider {

    public boolean activeOnly;

    public TargetContentProvider() {
        activeOnly = false;
    }

    public TargetContentProvider(boolean activeOnly) {
        this.activeOnly = activeOnly;
    }

    @Override
    public Object[] getElements(Object inputElement) {
        // Any other input type, including a Set or null, yields null.
        if (inputElement instanceof ITarget[]) {
            if (!activeOnly) {
                return (ITarget[]) inputElement;
            } else {
                // A HashSet drops duplicates and loses the array order, so the filtered list's
                // order relies on the viewer's comparator.
                Set<ITarget> listTarget = new HashSet<>();
                for (ITarget target : (ITarget[]) inputElement) {
                    if (target.isActive()) {
                        listTarget.add(target);
                    }
                }
                return listTarget.toArray(new ITarget[listTarget.size()]);
            }
        }
        return null;
    }
}
