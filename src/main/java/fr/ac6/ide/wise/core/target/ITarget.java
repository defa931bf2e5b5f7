package fr.ac6.ide.wise.core.target;

/**
 * A target shown in the target viewers: a series or a SoC. Targets order by name.
 */
public interface ITarget extends Comparable<ITarget> {

    String getName();

    boolean isActive();
}
