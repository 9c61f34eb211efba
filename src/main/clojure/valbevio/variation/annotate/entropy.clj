(ns valbevio.variation.annotate.entropy
  "Shannon entropy of the reference bases around a variant, for ShannonEntropy."
  (:import (org.broadinstitute.sting.gatk.contexts ReferenceContext)
           (org.broadinstitute.variant.vcf VCFHeaderLineType VCFInfoHeaderLine)))

(def ^:private key-name "ENTROPY")

(def ^:private flank-size
  "Bases taken on each side of the variant."
  10)

(defn flanking-bases
  "The reference bases within n bases on each side of the variant, upper-cased: the middle of
  the window centred on the variant, fewer where the window is shorter."
  [^ReferenceContext ref n]
  (let [bases (.toUpperCase (String. (.getBases ref) "US-ASCII"))
        centre (quot (count bases) 2)
        k (min n centre)]
    (subs bases (- centre k) (+ centre k 1))))

(defn- shannon-entropy
  "H = -sum p log2 p over the frequencies of the letters of s, in bits."
  [s]
  (reduce + (for [c (vals (frequencies s))
                  :let [p (/ (double c) (count s))]]
              (* p (/ (Math/log (/ 1.0 p)) (Math/log 2.0))))))

(defn -getKeyNames
  [_]
  [key-name])

(defn -getDescriptions
  [_]
  [(VCFInfoHeaderLine. key-name 1 VCFHeaderLineType/Float
                       (str "Shannon entropy in bits of the reference bases within " flank-size
                            " bp on each side of the variant"))])

(defn -annotate
  "Every annotate overload comes here: (this map vc) has no reference and gives nil, as does a
  nil ref; otherwise the entropy of the flanking bases, with two decimals."
  ([_ _ _] nil)
  ([this tracker walker ref stratified vc]
   (-annotate this tracker walker ref stratified vc nil))
  ([_ _ _ ref _ _ _]
   (when ref
     {key-name (format "%.2f" (shannon-entropy (flanking-bases ref flank-size)))})))
