// Stand-in for the GATK engine, which no registry reachable here serves: a VCF INFO header line,
// whose text is the line itself.
package org.broadinstitute.variant.vcf;

public class VCFInfoHeaderLine
{
    private final String id;
    private final int count;
    private final VCFHeaderLineType type;
    private final String description;

    /**
     * Only the fixed-count constructor is kept. GATK also takes a VCFHeaderLineCount for A, G or
     * unbounded counts.
     */
    public VCFInfoHeaderLine(String id, int count, VCFHeaderLineType type, String description)
    {
        this.id = id;
        this.count = count;
        this.type = type;
        this.description = description;
    }

    public String toString()
    {
        return "##INFO=<ID=" + id + ",Number=" + count + ",Type=" + type + ",Description=\"" + description + "\">";
    }
}
