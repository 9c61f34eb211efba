/*
 * Tests the ENTROPY annotation: its key and header line, and its value when the window is longer
 * than the flank and when it is shorter. It also checks that the annotation gives null when there
 * is no reference.
 */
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

public class ShannonEntropyTest
{
    /**
     * Wraps a base string as the reference window that annotate reads.
     */
    private static ReferenceContext window(String bases)
    {
        return new ReferenceContext(bases.getBytes(StandardCharsets.US_ASCII));
    }

    @Test
    public void annotatesEntropyOfTheFlankingBases()
    {
        ShannonEntropy annotation = new ShannonEntropy();
        assertEquals(List.of("ENTROPY"), annotation.getKeyNames());
        assertEquals("##INFO=<ID=ENTROPY,Number=1,Type=Float,Description=\"Shannon entropy in bits of the "
                     + "reference bases within 10 bp on each side of the variant\">",
                     annotation.getDescriptions().get(0).toString());
        // Only the 21 middle bases count, upper-cased: 6 A and 5 each of C, G and T.
        ReferenceContext ref = window("GGGGGGGGGG" + "acgtACGTacgtACGTacgtA" + "GGGGGGGGGG");
        // Counts of 6/21 and 5/21 three times give 0.516 + 3 × 0.493 ≈ 1.995 bits, printed as
        // "2.00".
        Map values = annotation.annotate(null, null, ref, Collections.emptyMap(), new VariantContext(),
                                         Collections.emptyMap());
        assertEquals(Map.of("ENTROPY", "2.00"), values);
        // The five-argument overload must give the same map as the six-argument one.
        assertEquals(values, annotation.annotate(null, null, ref, Collections.emptyMap(), new VariantContext()));
    }

    @Test
    public void takesTheWholeWindowWhenShorterThanTheFlank()
    {
        // The 5-base window is shorter than 21, so all of it counts. With 4 A and 1 T,
        // -0.8·log2(0.8) - 0.2·log2(0.2) ≈ 0.722, printed as "0.72". A null last argument is
        // accepted.
        Map values = new ShannonEntropy().annotate(null, null, window("AAAAT"), Collections.emptyMap(),
                                                   new VariantContext(), null);
        assertEquals(Map.of("ENTROPY", "0.72"), values);
    }

    @Test
    public void givesNoAnnotationWithoutAReference()
    {
        ShannonEntropy annotation = new ShannonEntropy();
        // The two-argument overload gets no reference, so it gives no annotation.
        assertNull(annotation.annotate(Collections.emptyMap(), new VariantContext()));
        // A null reference also gives null, not an exception.
        assertNull(annotation.annotate(null, null, null, Collections.emptyMap(), new VariantContext(), null));
    }
}
