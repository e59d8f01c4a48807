package database;

/**
 * One row of the bundled database: a kural of the velvavel table, a Velvavel_Histroy row or a
 * thirukkuralspecial row. Fields are named after the columns they hold.
 */
public class Kural {
    /** id: the kural's 0-based index; number: its chapter (அதிகாரம்) number. */
    public int id;
    public int number;
    /** இயல்கள், பால்கள், அதிகாரங்கள், குறள்கள் and the commentaries முவஉரை, சாலமன்பாப்பையாஉரை, கலைஞர்உரை, பரிமேலழகர். */
    public String iyal;
    public String paal;
    public String adhikaram;
    public String kural;
    public String muvurai;
    public String solomon;
    public String kalaignar;
    public String parimelazhagar;
    /** Chapter_Group, Section, Chapter, Kurals, Explanation. */
    public String chapterGroup;
    public String section;
    public String chapter;
    public String kurals;
    public String explanation;
    /** Velvavel_Histroy. */
    public String description;
    public String content1;
    public String content2;
    public String content3;
    public String content4;
    public String content5;
    /** thirukkuralspecial. */
    public String special;
    public String special1;
}
