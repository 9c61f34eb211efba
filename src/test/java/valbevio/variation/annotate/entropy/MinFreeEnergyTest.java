package valbevio.variation.annotate.entropy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.broadinstitute.sting.gatk.contexts.ReferenceContext;
import org.broadinstitute.variant.variantcontext.VariantContext;
import org.junit.Test;

public class MinFreeEnergyTest
{
    /**
     * Tracker and walker are passed as null, so the annotation has to work from the reference
     * window alone.
     */
    private static Map annotate(String bases)
    {
        ReferenceContext ref = new ReferenceContext(bases.getBytes(StandardCharsets.US_ASCII));
        return new MinFreeEnergy().annotate(null, null, ref, Collections.emptyMap(), new VariantContext(),
                                            Collections.emptyMap());
    }

    /**
     * Values are strings with two decimals. Lower-case g and c pair just as upper-case bases do.
     */
    @Test
    public void annotatesFreeEnergyOfTheFoldedFlank()
    {
        MinFreeEnergy annotation = new MinFreeEnergy();
        assertEquals(List.of("MFE"), annotation.getKeyNames());
        assertEquals("##INFO=<ID=MFE,Number=1,Type=Float,Description=\"Minimum free energy in kcal/mol at 37 C "
                     + "of the reference sequence within 25 bp on each side of the variant\">",
                     annotation.getDescriptions().get(0).toString());
        // Three GG stacks closed by a hairpin of five A: 3 x -1.84 + 3.5.
        assertEquals(Map.of("MFE", "-2.02"), annotate("ggggAAAAAcccc"));
    }

    @Test
    public void givesZeroWhereNothingCanPair()
    {
        // Twenty-one A have no partner, so the unfolded chain scores 0.00.
        assertEquals(Map.of("MFE", "0.00"), annotate("AAAAAAAAAAAAAAAAAAAAA"));
    }

    @Test
    public void needsThreeUnpairedBasesInAHairpin()
    {
        // With two A between them the innermost G and C cannot close a hairpin: the fold is two GG
        // stacks, 2 x -1.84 + 3.5.
        assertEquals(Map.of("MFE", "-0.18"), annotate("GGGGAACCCCA"));
    }

    /**
     * Each hairpin alone gives -0.91, so the two side by side add up to -1.82.
     */
    @Test
    public void addsUpLoopsHoldingHelicesAndHelicesSideBySide()
    {
        // Four GG stacks close a bulge (+3.5) around a hairpin of three GG stacks (-2.02).
        assertEquals(Map.of("MFE", "-5.88"), annotate("GGGGG" + "A" + "GGGGAAAACCCC" + "CCCCC"));
        // Two hairpins, each a CG and a GC stack with a hairpin of four A: -2.17 - 2.24 + 3.5.
        assertEquals(Map.of("MFE", "-1.82"), annotate("CGCAAAAGCG" + "A" + "CGCAAAAGCG"));
    }

    @Test
    public void givesNoAnnotationWithoutAReference()
    {
        // The likelihood-map form gets no reference window, so it gives no annotation.
        assertNull(new MinFreeEnergy().annotate(Collections.emptyMap(), new VariantContext()));
    }
}
