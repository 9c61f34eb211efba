// Stand-in for the GATK engine, which no registry reachable here serves: a plain class that the
// host hands to annotate.
package org.broadinstitute.sting.gatk.refdata;

/**
 * Empty here. GATK's tracker carries the reference-ordered data at the locus.
 */
public class RefMetaDataTracker
{
}
