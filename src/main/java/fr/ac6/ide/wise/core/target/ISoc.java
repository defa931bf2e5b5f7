package fr.ac6.ide.wise.core.target;

/**
 * A SoC of a series, known by its id.
 */
public interface ISoc extends ITarget {

    String getId();
}
