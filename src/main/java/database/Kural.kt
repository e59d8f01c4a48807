/*
 * A plain mutable holder: @JvmField makes each property a public Java field with no getter or
 * setter. The ints start at 0 and the strings at null until the code that reads a row sets them.
 */
package database

/**
 * One row of the bundled database: a kural of the velvavel table, a Velvavel_Histroy row or a
 * thirukkuralspecial row. The fields are named after the columns they hold.
 */
class Kural {
    /** id: the kural's 0-based index; number: its chapter (அதிகாரம்) number. */
    @JvmField var id = 0
    @JvmField var number = 0

    /** இயல்கள், பால்கள், அதிகாரங்கள், குறள்கள் and the commentaries. */
    @JvmField var tamilIyal: String? = null
    @JvmField var tamilPaal: String? = null
    @JvmField var tamilAdhikaram: String? = null
    @JvmField var tamilKural: String? = null
    /**
     * Each field from here to parimelazhagarUrai holds one whole commentary text.
     */
    @JvmField var muVaUrai: String? = null
    @JvmField var salamanPappaiyaUrai: String? = null
    @JvmField var kalaignarUrai: String? = null
    @JvmField var parimelazhagarUrai: String? = null

    /** Chapter_Group, Section, Chapter, Kurals, Explanation. */
    @JvmField var chapterGroup: String? = null
    @JvmField var section: String? = null
    @JvmField var chapter: String? = null
    @JvmField var kurals: String? = null
    @JvmField var explanation: String? = null

    /** Velvavel_Histroy and thirukkuralspecial. */
    @JvmField var description: String? = null
    /**
     * Five numbered content slots, each set on its own; none depends on another.
     */
    @JvmField var content1: String? = null
    @JvmField var content2: String? = null
    @JvmField var content3: String? = null
    @JvmField var content4: String? = null
    @JvmField var content5: String? = null
    /**
     * SpecialAdapter chooses between these two: special for "Tamil" and special1 for "English".
     */
    @JvmField var special: String? = null
    @JvmField var special1: String? = null
}
