/*
 * Builds a second info-field annotation with the same delegation scheme as MinFreeEnergy, but its
 * functions come from the valbevio.variation.annotate.entropy namespace. Loading that namespace
 * during class initialisation binds the interned vars. Each instance method then looks its var up
 * at call time and passes this plus its own arguments to the function it finds, deferring to
 * InfoFieldAnnotation when nothing is bound. The annotate overloads share -annotate as an
 * intermediate fallback, and main forwards command-line arguments to -main.
 */
package valbevio.variation.annotate.entropy;

import clojure.lang.IFn;
import clojure.lang.RT;
import clojure.lang.Var;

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
 * All state is static and consists only of vars; a ShannonEntropy instance carries nothing else of
 * its own.
 */
public class ShannonEntropy extends InfoFieldAnnotation
{
    /**
     * These vars point into valbevio.variation.annotate.entropy, a namespace apart from the one
     * MinFreeEnergy uses, so each class binds its own functions.
     */
    private final static Var main__var = Var.internPrivate("valbevio.variation.annotate.entropy", "-main");
    private final static Var getDescriptions__var = Var.internPrivate("valbevio.variation.annotate.entropy",
                                                                      "-getDescriptions");
    private final static Var equals__var = Var.internPrivate("valbevio.variation.annotate.entropy", "-equals");
    private final static Var clone__var = Var.internPrivate("valbevio.variation.annotate.entropy", "-clone");
    private final static Var initialize__var = Var.internPrivate("valbevio.variation.annotate.entropy", "-initialize");
    private final static Var getKeyNames__var = Var.internPrivate("valbevio.variation.annotate.entropy", "-getKeyNames");
    private final static Var hashCode__var = Var.internPrivate("valbevio.variation.annotate.entropy", "-hashCode");
    private final static Var toString__var = Var.internPrivate("valbevio.variation.annotate.entropy", "-toString");
    private final static Var annotate__var = Var.internPrivate("valbevio.variation.annotate.entropy", "-annotate");
    /**
     * The suffix after -annotate names the parameter types of the overload, so each overload can
     * be given its own function in the namespace.
     */
    private final static Var annotate_Map_VariantContext__var = Var.internPrivate("valbevio.variation.annotate.entropy", "-annotate-Map-VariantContext");
    private final static Var annotate_RefMetaDataTracker_AnnotatorCompatible_ReferenceContext_Map_VariantContext__var = Var.internPrivate("valbevio.variation.annotate.entropy", "-annotate-RefMetaDataTracker-AnnotatorCompatible-ReferenceContext-Map-VariantContext");
    private final static Var annotate_RefMetaDataTracker_AnnotatorCompatible_ReferenceContext_Map_VariantContext_Map__var = Var.internPrivate("valbevio.variation.annotate.entropy", "-annotate-RefMetaDataTracker-AnnotatorCompatible-ReferenceContext-Map-VariantContext-Map");
    // Loads the Clojure namespace that supplies the method implementations.
    static
    {
        // The field initialisers above run before this block because they appear first, so the
        // vars exist and are bound once loading finishes; a failed load makes class initialisation
        // fail.
        RT.var("clojure.core", "load").invoke("/valbevio/variation/annotate/entropy");
    }
    
    public Map annotate(Map map, VariantContext variantContext)
    {
        // Because the lookup happens per call, an instance created before the namespace defines
        // this function still picks it up later.
        Var v = annotate_Map_VariantContext__var;
        Object f = ((v.isBound())?v.get():null);
        if((f == null))
        {
            // When the specific function is absent, the generic -annotate is called with three
            // arguments here, six from the five-parameter overload and seven from the
            // six-parameter one.
            v = annotate__var;
            f = ((v.isBound())?v.get():null);
            if((f == null))
                return super.annotate(map, variantContext);
        }
        // The returned value must be a Map or nil; nil is returned as null, and anything else
        // fails the cast.
        return (Map)((IFn)f).invoke(this, map, variantContext);
    }
    
    public Map annotate(RefMetaDataTracker refMetaDataTracker, AnnotatorCompatible annotatorCompatible,
                        ReferenceContext referenceContext, Map map, VariantContext variantContext)
    {
        Var v = annotate_RefMetaDataTracker_AnnotatorCompatible_ReferenceContext_Map_VariantContext__var;
        Object f = ((v.isBound())?v.get():null);
        if((f == null))
        {
            v = annotate__var;
            f = ((v.isBound())?v.get():null);
            if((f == null))
                return super.annotate(refMetaDataTracker, annotatorCompatible, referenceContext, map, variantContext);
        }
        // The function receives this, then the tracker, annotator, reference context, map and
        // variant context in that order.
        return (Map)((IFn)f).invoke(this, refMetaDataTracker, annotatorCompatible, referenceContext, map, variantContext);
    }
    
    public String toString()
    {
        Var v = toString__var;
        Object f = ((v.isBound())?v.get():null);
        if((f == null))
            return super.toString();
        // A nil result becomes a null String rather than falling back to super.toString.
        return (String)((IFn)f).invoke(this);
    }
    
    public int hashCode()
    {
        Var v = hashCode__var;
        Object f = ((v.isBound())?v.get():null);
        if((f == null))
            return super.hashCode();
        // The result is narrowed with intValue, so a Long hash loses its high 32 bits, e.g.
        // 4294967298 becomes 2.
        return ((Number)((IFn)f).invoke(this)).intValue();
    }
    
    public List getKeyNames()
    {
        Var v = getKeyNames__var;
        Object f = ((v.isBound())?v.get():null);
        if((f == null))
            return super.getKeyNames();
        return (List)((IFn)f).invoke(this);
    }
    
    public void initialize(AnnotatorCompatible annotatorCompatible, GenomeAnalysisEngine genomeAnalysisEngine, Set set)
    {
        Var v = initialize__var;
        Object f = ((v.isBound())?v.get():null);
        // The function's value is ignored here, unlike every other method, so only its effects
        // count.
        if((f == null))
        {
            super.initialize(annotatorCompatible, genomeAnalysisEngine, set);
        } else
        {
            ((IFn)f).invoke(this, annotatorCompatible, genomeAnalysisEngine, set);
        }
    }
    
    public Map annotate(RefMetaDataTracker refMetaDataTracker, AnnotatorCompatible annotatorCompatible, ReferenceContext referenceContext, Map map, VariantContext variantContext, Map map1)
    {
        Var v = annotate_RefMetaDataTracker_AnnotatorCompatible_ReferenceContext_Map_VariantContext_Map__var;
        Object f = ((v.isBound())?v.get():null);
        if((f == null))
        {
            v = annotate__var;
            f = ((v.isBound())?v.get():null);
            if((f == null))
                return super.annotate(refMetaDataTracker, annotatorCompatible, referenceContext, map, variantContext, map1);
        }
        // This is the only overload that passes map1, as the seventh argument after this.
        return (Map)((IFn)f).invoke(this, refMetaDataTracker, annotatorCompatible, referenceContext, map, variantContext, map1);
    }
    
    public Object clone()
    {
        Var v = clone__var;
        Object f = ((v.isBound())?v.get():null);
        if((f == null))
            return super.clone();
        // clone returns the function's value as is, of any type; the superclass copy is used only
        // while nothing is bound.
        return ((IFn)f).invoke(this);
    }
    
    public boolean equals(Object obj)
    {
        Var v = equals__var;
        Object f = ((v.isBound())?v.get():null);
        if((f == null))
            return super.equals(obj);
        // A nil or non-Boolean result makes equals throw instead of answering false, so the
        // function must always return true or false.
        return ((Boolean)((IFn)f).invoke(this, obj)).booleanValue();
    }
    
    public List getDescriptions()
    {
        Var v = getDescriptions__var;
        Object f = ((v.isBound())?v.get():null);
        if((f == null))
            return super.getDescriptions();
        return (List)((IFn)f).invoke(this);
    }
    
    public static void main(String args[])
    {
        // No instance exists in main, so -main is called with only the command-line strings,
        // spread one per argument by applyTo.
        Var v = main__var;
        Object f = ((v.isBound())?v.get():null);
        // An unbound or nil -main has no superclass fallback and stops the program with this
        // exception.
        if((f == null))
            throw new UnsupportedOperationException("valbevio.variation.annotate.entropy/-main not defined");
        else
            ((IFn)f).applyTo(RT.seq(args));
    }
}
