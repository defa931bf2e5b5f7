package fr.ac6.ide.wise.core.target;

/**
 * A series of SoCs; TargetManager lists its SoCs.
 */
public interface ISeries extends ITarget {
}
