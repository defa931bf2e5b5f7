/*
 * Labels entries with ITarget.getName and no image; an element that is not an ITarget gets null
 * text.
 */
package fr.ac6.ide.wise.ui.viewers;

import fr.ac6.ide.wise.core.target.ITarget;

import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.swt.graphics.Image;

public class TargetLabelProvider extends LabelProvider {

    @Override
    public Image getImage(Object element) {
        return null;
    }

    @Override
    public String getText(Object element) {
        if (element instanceof ITarget) {
            ITarget target = (ITarget) element;
            return target.getName();
        }
        return null;
    }
}
