(ns valbevio.variation.annotate.mfe
  "Minimum free energy of the reference sequence around a variant, for MinFreeEnergy."
  (:require [valbevio.variation.annotate.entropy :refer [flanking-bases]])
  (:import (org.broadinstitute.variant.vcf VCFHeaderLineType VCFInfoHeaderLine)))

(def ^:private key-name "MFE")

(def ^:private flank-size
  "Bases taken on each side of the variant."
  25)

(def ^:private loop-closing 3.5)

(def ^:private stacking
  "DNA nearest-neighbour delta G at 37 C (unified values) of the dimer 5'-s[i]s[i+1]-3' of a
  pair (i, j) stacked on (i+1, j-1)."
  {"AA" -1.00 "TT" -1.00 "AT" -0.88 "TA" -0.58 "CA" -1.45 "TG" -1.45
   "GT" -1.44 "AC" -1.44 "CT" -1.28 "AG" -1.28 "GA" -1.30 "TC" -1.30
   "CG" -2.17 "GC" -2.24 "GG" -1.84 "CC" -1.84})

(def ^:private pairing #{"AT" "TA" "CG" "GC"})

(defn- min-free-energy
  "Delta G in kcal/mol at 37 C of the most stable secondary structure of s, or 0.0 where none
  beats the unfolded strand, by a simplified Zuker-style dynamic programme: only A-T and C-G
  pair; a pair closing a hairpin of at least 3 unpaired bases, or a loop holding further
  helices, costs +3.5; a pair stacked on the next one inside adds the nearest-neighbour value
  of its dimer; unpaired bases cost nothing and helices side by side add up.
  v holds the best energy of [i j] with i and j paired, w the best of [i j] with any structure."
  [^String s]
  (let [n (count s)
        pairs? (fn [i j] (contains? pairing (str (.charAt s i) (.charAt s j))))
        inf Double/POSITIVE_INFINITY
        [_ w] (reduce
               (fn [[v w] [i j]]
                 (let [vij (if (and (>= (- j i) 4) (pairs? i j))
                             (min (+ loop-closing (get w [(inc i) (dec j)] 0.0))
                                  (if (pairs? (inc i) (dec j))
                                    (+ (stacking (subs s i (+ i 2))) (v [(inc i) (dec j)]))
                                    inf))
                             inf)
                       v (assoc v [i j] vij)]
                   [v (assoc w [i j]
                             (reduce min (get w [(inc i) j] 0.0)
                                     (for [k (range (+ i 4) (inc j))]
                                       (+ (v [i k]) (get w [(inc k) j] 0.0)))))]))
               [{} {}]
               (for [span (range n) i (range (- n span))] [i (+ i span)]))]
    (get w [0 (dec n)] 0.0)))

(defn -getKeyNames
  [_]
  [key-name])

(defn -getDescriptions
  [_]
  [(VCFInfoHeaderLine. key-name 1 VCFHeaderLineType/Float
                       (str "Minimum free energy in kcal/mol at 37 C of the reference sequence within "
                            flank-size " bp on each side of the variant"))])

(defn -annotate
  "Every annotate overload comes here: (this map vc) has no reference and gives nil, as does a
  nil ref; otherwise the minimum free energy of the flanking bases, with two decimals."
  ([_ _ _] nil)
  ([this tracker walker ref stratified vc]
   (-annotate this tracker walker ref stratified vc nil))
  ([_ _ _ ref _ _ _]
   (when ref
     {key-name (format "%.2f" (min-free-energy (flanking-bases ref flank-size)))})))
