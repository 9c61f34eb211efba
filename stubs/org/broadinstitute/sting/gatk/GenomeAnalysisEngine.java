// Stand-in for the GATK engine, which no registry reachable here serves: a plain class that the
// annotations are handed in initialize.
package org.broadinstitute.sting.gatk;

/**
 * Empty here. GATK's engine holds the run's arguments, reference and data sources.
 */
public class GenomeAnalysisEngine
{
}
