// Stand-in for the GATK engine, which no registry reachable here serves: a plain class for the
// variant record that the host hands to annotate.
package org.broadinstitute.variant.variantcontext;

/**
 * Empty here. GATK's VariantContext carries position, alleles and genotypes.
 */
public class VariantContext
{
}
