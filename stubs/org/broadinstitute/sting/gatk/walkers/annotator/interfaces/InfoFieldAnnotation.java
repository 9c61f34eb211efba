// Stand-in for the GATK engine, which no registry reachable here serves: the base class of an
// INFO-field annotation, whose methods the annotations fall back to: each annotate gives no
// annotation (null), and there are no keys or header lines.
package org.broadinstitute.sting.gatk.walkers.annotator.interfaces;

import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.broadinstitute.sting.gatk.GenomeAnalysisEngine;
import org.broadinstitute.sting.gatk.contexts.ReferenceContext;
import org.broadinstitute.sting.gatk.refdata.RefMetaDataTracker;
import org.broadinstitute.variant.variantcontext.VariantContext;

public abstract class InfoFieldAnnotation implements Cloneable
{
    /**
     * Returns null here. In GATK this form calls the six-argument one with a null tracker, walker,
     * reference and contexts.
     */
    public Map annotate(Map perReadAlleleLikelihoodMap, VariantContext vc)
    {
        return null;
    }

    /**
     * Returns null here. GATK passes it on to the six-argument form with a null map.
     */
    public Map annotate(RefMetaDataTracker tracker, AnnotatorCompatible walker, ReferenceContext ref,
                        Map stratifiedContexts, VariantContext vc)
    {
        return null;
    }

    /**
     * Concrete here, returning null; abstract in GATK.
     */
    public Map annotate(RefMetaDataTracker tracker, AnnotatorCompatible walker, ReferenceContext ref,
                        Map stratifiedContexts, VariantContext vc, Map perReadAlleleLikelihoodMap)
    {
        return null;
    }

    /**
     * Both lists are empty here; abstract in GATK.
     */
    public List getKeyNames()
    {
        return Collections.emptyList();
    }

    public List getDescriptions()
    {
        return Collections.emptyList();
    }

    public void initialize(AnnotatorCompatible walker, GenomeAnalysisEngine toolkit, Set headerLines)
    {
    }

    public Object clone()
    {
        try
        {
            return super.clone();
        } catch (CloneNotSupportedException e)
        {
            throw new AssertionError(e);
        }
    }
}
