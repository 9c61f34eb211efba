/*
 * Reads a reference FASTA and a VCF, creates each INFO annotation class named after the two file
 * paths, and prints the VCF to standard output with the annotations' values added. The "##" header
 * lines are gathered first and handed to every annotation's initialize, so all annotations exist
 * before any line is printed. Their header descriptions are printed just before the "#CHROM" line.
 * Each data record gets a reference window centred on its position and passes through the
 * annotations in argument order, and their key=value pairs are appended to the INFO column.
 */
package valbevio.variation.annotate.example;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.broadinstitute.sting.gatk.GenomeAnalysisEngine;
import org.broadinstitute.sting.gatk.contexts.ReferenceContext;
import org.broadinstitute.sting.gatk.refdata.RefMetaDataTracker;
import org.broadinstitute.sting.gatk.walkers.annotator.interfaces.AnnotatorCompatible;
import org.broadinstitute.sting.gatk.walkers.annotator.interfaces.InfoFieldAnnotation;
import org.broadinstitute.variant.variantcontext.VariantContext;

/**
 * Does the host's part for the annotations, as the engine's variant annotator would: usage
 * AnnotateVcf REFERENCE.fa VARIANTS.vcf ANNOTATION-CLASS... prints the VCF with each annotation's
 * header lines and INFO values added.
 */
public class AnnotateVcf implements AnnotatorCompatible
{
    /** Reference bases handed to the annotations on each side of the variant. */
    private static final int WINDOW = 50;

    public static void main(String[] args) throws Exception
    {
        // Contigs are keyed by the first word of each FASTA header line and looked up by the VCF's
        // CHROM column.
        Map<String, StringBuilder> contigs = readFasta(args[0]);
        List<String> lines = Files.readAllLines(Paths.get(args[1]), StandardCharsets.UTF_8);
        // The LinkedHashSet keeps the file order and drops repeated header lines.
        Set<String> headerLines = new LinkedHashSet<>();
        for (String line : lines)
        {
            if (line.startsWith("##"))
                headerLines.add(line);
        }
        AnnotateVcf walker = new AnnotateVcf();
        GenomeAnalysisEngine engine = new GenomeAnalysisEngine();
        List<InfoFieldAnnotation> annotations = new ArrayList<>();
        for (int i = 2; i < args.length; i++)
        {
            // Each named class needs a public no-argument constructor and must extend
            // InfoFieldAnnotation, or the cast throws ClassCastException.
            InfoFieldAnnotation annotation = (InfoFieldAnnotation)Class.forName(args[i]).getConstructor().newInstance();
            annotation.initialize(walker, engine, headerLines);
            annotations.add(annotation);
        }
        for (String line : lines)
        {
            if (line.startsWith("#CHROM"))
            {
                for (InfoFieldAnnotation annotation : annotations)
                {
                    for (Object description : annotation.getDescriptions())
                        System.out.println(description);
                }
            }
            if (line.startsWith("#"))
            {
                System.out.println(line);
                continue;
            }
            String[] fields = line.split("\t");
            StringBuilder contig = contigs.get(fields[0]);
            // VCF positions are 1-based, and the contig is indexed from 0.
            int pos = Integer.parseInt(fields[1]) - 1;
            // Clamping to the distance from either contig end keeps the window inside the contig
            // and the variant at its centre. For example, pos 10 in a 1000-base contig gives half
            // 10, so the window is the 21 bases from index 0 to 20. A position far from both ends
            // gives 101 bases.
            int half = Math.min(WINDOW, Math.min(pos, contig.length() - 1 - pos));
            ReferenceContext ref = new ReferenceContext(
                contig.substring(pos - half, pos + half + 1).getBytes(StandardCharsets.US_ASCII));
            // A "." INFO is treated as empty, so the first appended pair gets no leading
            // semicolon.
            StringBuilder info = new StringBuilder(fields[7].equals(".") ? "" : fields[7]);
            for (InfoFieldAnnotation annotation : annotations)
            {
                Map values = annotation.annotate(new RefMetaDataTracker(), walker, ref, Collections.emptyMap(),
                                                 new VariantContext(), Collections.emptyMap());
                // A null map means the annotation adds nothing to this record.
                if (values == null)
                    continue;
                for (Object entry : values.entrySet())
                {
                    Map.Entry e = (Map.Entry)entry;
                    info.append(info.length() == 0 ? "" : ";").append(e.getKey()).append('=').append(e.getValue());
                }
            }
            // If no annotation added anything, an INFO column that was "." is written back as ".".
            fields[7] = info.length() == 0 ? "." : info.toString();
            System.out.println(String.join("\t", fields));
        }
    }

    private static Map<String, StringBuilder> readFasta(String path) throws Exception
    {
        Map<String, StringBuilder> contigs = new LinkedHashMap<>();
        StringBuilder current = null;
        for (String line : Files.readAllLines(Paths.get(path), StandardCharsets.UTF_8))
        {
            if (line.startsWith(">"))
            {
                current = new StringBuilder();
                // For example, the header ">chr1 some text" is stored as "chr1".
                contigs.put(line.substring(1).trim().split("\\s+")[0], current);
            } else
            {
                // Sequence lines are trimmed and concatenated, so line wrapping in the FASTA does
                // not matter.
                current.append(line.trim());
            }
        }
        return contigs;
    }
}
