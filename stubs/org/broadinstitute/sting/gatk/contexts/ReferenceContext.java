// Stand-in for the GATK engine, which no registry reachable here serves: the reference bases that
// the host hands to annotate, a window centred on the variant.
package org.broadinstitute.sting.gatk.contexts;

/**
 * Holds only bases, with no locus or window coordinates as in GATK.
 */
public class ReferenceContext
{
    private final byte[] bases;

    public ReferenceContext(byte[] bases)
    {
        this.bases = bases;
    }

    public byte[] getBases()
    {
        return bases;
    }
}
