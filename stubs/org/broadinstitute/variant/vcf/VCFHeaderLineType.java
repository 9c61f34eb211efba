// Stand-in for the GATK engine, which no registry reachable here serves: the value type of a VCF
// INFO header line.
package org.broadinstitute.variant.vcf;

public enum VCFHeaderLineType
{
    /**
     * Only Float exists here. GATK also has Integer, String, Character and Flag.
     */
    Float
}
