/*
 * Builds an info-field annotation whose behaviour comes from Clojure functions in the
 * valbevio.variation.annotate.mfe namespace. Class initialisation interns one var per method and
 * then loads that namespace, which binds them. Each instance method reads its var on every call
 * and invokes the bound function with this and its own arguments, casting the result to the Java
 * return type; when the var is unbound or holds nil, the method defers to InfoFieldAnnotation. The
 * three annotate overloads first try their own var, then the shared -annotate var, and only then
 * the superclass, while the static main has no fallback at all.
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
 * Instances declare no fields of their own, so any per-instance data must live in the superclass
 * or be kept by the Clojure functions.
 */
public class MinFreeEnergy extends InfoFieldAnnotation
{
    /**
     * Each method looks up a Clojure function through one of these vars in the
     * valbevio.variation.annotate.mfe namespace and calls it with this object as its first argument;
     * an unbound var makes the method fall back to the inherited behaviour.
     */
    private final static Var main__var = Var.internPrivate("valbevio.variation.annotate.mfe", "-main");
    private final static Var getDescriptions__var = Var.internPrivate("valbevio.variation.annotate.mfe",
                                                                      "-getDescriptions");
    private final static Var equals__var = Var.internPrivate("valbevio.variation.annotate.mfe", "-equals");
    private final static Var clone__var = Var.internPrivate("valbevio.variation.annotate.mfe", "-clone");
    private final static Var initialize__var = Var.internPrivate("valbevio.variation.annotate.mfe", "-initialize");
    private final static Var getKeyNames__var = Var.internPrivate("valbevio.variation.annotate.mfe", "-getKeyNames");
    private final static Var hashCode__var = Var.internPrivate("valbevio.variation.annotate.mfe", "-hashCode");
    private final static Var toString__var = Var.internPrivate("valbevio.variation.annotate.mfe", "-toString");
    private final static Var annotate__var = Var.internPrivate("valbevio.variation.annotate.mfe", "-annotate");
    /**
     * Overloads with the same Java name get separate vars whose names spell out the parameter
     * types, so the two-argument annotate looks up -annotate-Map-VariantContext before the shared
     * -annotate.
     */
    private final static Var annotate_Map_VariantContext__var = Var.internPrivate("valbevio.variation.annotate.mfe", "-annotate-Map-VariantContext");
    private final static Var annotate_RefMetaDataTracker_AnnotatorCompatible_ReferenceContext_Map_VariantContext__var = Var.internPrivate("valbevio.variation.annotate.mfe", "-annotate-RefMetaDataTracker-AnnotatorCompatible-ReferenceContext-Map-VariantContext");
    private final static Var annotate_RefMetaDataTracker_AnnotatorCompatible_ReferenceContext_Map_VariantContext_Map__var = Var.internPrivate("valbevio.variation.annotate.mfe", "-annotate-RefMetaDataTracker-AnnotatorCompatible-ReferenceContext-Map-VariantContext-Map");
    // Loads the Clojure namespace that supplies the method implementations.
    static
    {
        // The var fields above are initialised first because they come earlier in the source, so
        // they already exist when loading binds them; if the namespace cannot be loaded, class
        // initialisation fails and the class cannot be used.
        RT.var("clojure.core", "load").invoke("/valbevio/variation/annotate/mfe");
    }
    
    public Map annotate(Map map, VariantContext variantContext)
    {
        // The var is read on each call rather than cached, so redefining the function in the
        // namespace changes existing instances at their next call.
        Var v = annotate_Map_VariantContext__var;
        Object f = ((v.isBound())?v.get():null);
        // A var that is bound but holds nil counts as missing, the same as an unbound one.
        if((f == null))
        {
            // The shared -annotate function gets three arguments from here (this, map,
            // variantContext) but six and seven from the other two overloads, so it must accept
            // every arity that can reach it.
            v = annotate__var;
            f = ((v.isBound())?v.get():null);
            if((f == null))
                return super.annotate(map, variantContext);
        }
        // A nil result comes back as a null Map; any other non-Map value throws ClassCastException
        // at this cast.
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
        // Six arguments reach the function: this followed by the five parameters in declaration
        // order.
        return (Map)((IFn)f).invoke(this, refMetaDataTracker, annotatorCompatible, referenceContext, map, variantContext);
    }
    
    public String toString()
    {
        Var v = toString__var;
        Object f = ((v.isBound())?v.get():null);
        if((f == null))
            return super.toString();
        return (String)((IFn)f).invoke(this);
    }
    
    public int hashCode()
    {
        Var v = hashCode__var;
        Object f = ((v.isBound())?v.get():null);
        if((f == null))
            return super.hashCode();
        // Any Number is accepted and narrowed with intValue, so a Long of 4294967297 (2^32 + 1)
        // becomes the hash 1.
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
        // Only this method discards the function's return value, so the function matters here only
        // for its effects.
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
        // Seven arguments reach the function, with map1 last, so a shared -annotate must handle
        // this arity as well.
        return (Map)((IFn)f).invoke(this, refMetaDataTracker, annotatorCompatible, referenceContext, map, variantContext, map1);
    }
    
    public Object clone()
    {
        Var v = clone__var;
        Object f = ((v.isBound())?v.get():null);
        if((f == null))
            return super.clone();
        // The function's result is returned without a cast, so it need not be a MinFreeEnergy;
        // super.clone runs only when the var is unbound or nil.
        return ((IFn)f).invoke(this);
    }
    
    public boolean equals(Object obj)
    {
        Var v = equals__var;
        Object f = ((v.isBound())?v.get():null);
        if((f == null))
            return super.equals(obj);
        // The function receives obj as given, null included, and must return a Boolean: nil fails
        // at unboxing and any other type fails at the cast.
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
        // main is static, so the function receives no this; applyTo spreads the array, so
        // arguments a and b become two separate arguments, and an empty array gives a call with
        // none.
        Var v = main__var;
        Object f = ((v.isBound())?v.get():null);
        // Unlike the instance methods there is no superclass to defer to, so a missing -main ends
        // the program with this exception.
        if((f == null))
            throw new UnsupportedOperationException("valbevio.variation.annotate.mfe/-main not defined");
        else
            ((IFn)f).applyTo(RT.seq(args));
    }
}
