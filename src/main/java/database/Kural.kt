package database

/**
 * One row of the bundled database: a kural of the velvavel table, a Velvavel_Histroy row or a
 * thirukkuralspecial row. The fields are named after the columns they hold; the screens name
 * the same columns in their own words, given below as aliases of these fields.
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
    @JvmField var content1: String? = null
    @JvmField var content2: String? = null
    @JvmField var content3: String? = null
    @JvmField var content4: String? = null
    @JvmField var content5: String? = null
    @JvmField var special: String? = null
    @JvmField var special1: String? = null

    /** The small widget's own names for the Tamil columns. */
    @JvmField var chapterGroupTa: String? = null
    @JvmField var sectionTa: String? = null
    @JvmField var chapterTa: String? = null
    @JvmField var kuralTa: String? = null
    @JvmField var introductionTa: String? = null
    @JvmField var explanationTa1: String? = null
    @JvmField var explanationTa2: String? = null

    /** The medium widget's own names (its chapterGroup, section and chapter hold the Tamil columns). */
    @JvmField var chapterNumber = 0
    @JvmField var introduction: String? = null
    @JvmField var commentary1: String? = null
    @JvmField var commentary2: String? = null
    @JvmField var chapterGroupEn: String? = null
    @JvmField var sectionEn: String? = null
    @JvmField var chapterEn: String? = null
    @JvmField var kuralLines: String? = null

    var index: Int by this::id
    var kuralNumber: Int by this::id
    var chapterName: Int by this::number
    var iyal: String? by this::tamilIyal
    var tamilGroup: String? by this::tamilIyal
    var tamilGroupName: String? by this::tamilIyal
    var paal: String? by this::tamilPaal
    var tamilSection: String? by this::tamilPaal
    var adhikaram: String? by this::tamilAdhikaram
    var tamilChapter: String? by this::tamilAdhikaram
    var tamilName: String? by this::tamilAdhikaram
    var title: String? by this::tamilAdhikaram
    var kural: String? by this::tamilKural
    var tamilKurals: String? by this::tamilKural
    var tamilMeaning: String? by this::tamilKural
    var muvurai: String? by this::muVaUrai
    var muVaExplanation: String? by this::muVaUrai
    var solomon: String? by this::salamanPappaiyaUrai
    var solomonExplanation: String? by this::salamanPappaiyaUrai
    var example: String? by this::salamanPappaiyaUrai
    var kalaignar: String? by this::kalaignarUrai
    var karunanidhiExplanation: String? by this::kalaignarUrai
    var commentary: String? by this::kalaignarUrai
    var parimelazhagar: String? by this::parimelazhagarUrai
    var parimelalagarExplanation: String? by this::parimelazhagarUrai
    var note: String? by this::parimelazhagarUrai
    var englishGroupName: String? by this::chapterGroup
    var englishChapterGroup: String? by this::chapterGroup
    var englishSection: String? by this::section
    var englishName: String? by this::chapter
    var englishTitle: String? by this::chapter
    var kuralText: String? by this::kurals
    var englishKuralText: String? by this::kurals
    var englishMeaning: String? by this::kurals
    var meaning: String? by this::explanation
    var specialText: String? by this::special1
    var athigaram: String? by this::tamilAdhikaram
    var chapterTamil: String? by this::tamilAdhikaram
    var chapterEnglish: String? by this::chapter
    var englishChapter: String? by this::chapter
    var tamilLetter: String? by this::tamilKural
    var letterTamil: String? by this::tamilKural
    var tamilText: String? by this::tamilKural
    var englishKural: String? by this::kurals
    var englishLetter: String? by this::kurals
    var letterEnglish: String? by this::kurals
    var englishText: String? by this::kurals
    var solomonPappaiahUrai: String? by this::salamanPappaiyaUrai

    /** The favourites table's columns by position. */
    var column1: String? by this::tamilIyal
    var column2: String? by this::tamilPaal
    var column3: String? by this::tamilAdhikaram
    var column4: Int by this::number
    var column6: String? by this::muVaUrai
    var column7: String? by this::salamanPappaiyaUrai
    var column8: String? by this::kalaignarUrai
    var column9: String? by this::parimelazhagarUrai
    var column10: String? by this::chapterGroup
    var column11: String? by this::section
    var column12: String? by this::chapter
    var column14: String? by this::explanation
    var column15: String? by this::description
    var column16: String? by this::content1
    var column17: String? by this::content2
    var column18: String? by this::content3
    var column19: String? by this::content4
    var column20: String? by this::content5
    var column21: String? by this::special
    var column22: String? by this::special1
}
