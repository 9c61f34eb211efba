// Stand-in for the GATK engine, which no registry reachable here serves: the walker that runs the
// annotations and hands itself to them.
package org.broadinstitute.sting.gatk.walkers.annotator.interfaces;

/**
 * Empty here. GATK's interface asks the walker for its dbSNP and resource bindings.
 */
public interface AnnotatorCompatible
{
}
