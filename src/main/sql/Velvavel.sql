-- Builds assets/Velvavel.sqlite, the bundled kural database:
--   rm -f src/main/assets/Velvavel.sqlite && sqlite3 src/main/assets/Velvavel.sqlite < src/main/sql/Velvavel.sql
-- All text is placeholder written for this project: 1330 kurals (ids 0-1329), 133 chapters of 10,
-- 13 chapter groups, 3 sections of 38/70/25 chapters.
CREATE TABLE velvavel (id INTEGER PRIMARY KEY, number INTEGER, "இயல்கள்" TEXT, "பால்கள்" TEXT,
  "அதிகாரங்கள்" TEXT, "குறள்கள்" TEXT, "முவஉரை" TEXT, "சாலமன்பாப்பையாஉரை" TEXT, "கலைஞர்உரை" TEXT,
  "பரிமேலழகர்" TEXT, Chapter_Group TEXT, Section TEXT, Chapter TEXT, Kurals TEXT, Explanation TEXT);
-- chapter group g starts at chapter first; groups 1-4 are the first section, 5-11 the second, 12-13 the third
CREATE TEMP TABLE grp (g INTEGER, first INTEGER);
INSERT INTO grp VALUES (1,1),(2,5),(3,25),(4,38),(5,39),(6,64),(7,74),(8,76),(9,77),(10,79),(11,96),(12,109),(13,116);
CREATE TEMP TABLE sec (s INTEGER, lastgroup INTEGER, ta TEXT, en TEXT);
INSERT INTO sec VALUES (1,4,'அறத்துப்பால்','Virtue'),(2,11,'பொருட்பால்','Wealth'),(3,13,'காமத்துப்பால்','Love');
WITH RECURSIVE k(id) AS (SELECT 0 UNION ALL SELECT id + 1 FROM k WHERE id < 1329),
  c AS (SELECT id, id / 10 + 1 AS n, id + 1 AS k FROM k),
  cg AS (SELECT c.*, (SELECT max(g) FROM grp WHERE first <= c.n) AS g FROM c),
  cgs AS (SELECT cg.*, (SELECT min(s) FROM sec WHERE lastgroup >= cg.g) AS s FROM cg)
INSERT INTO velvavel SELECT id, n,
  'இயல் ' || g, (SELECT ta FROM sec WHERE sec.s = cgs.s), 'அதிகாரம் ' || n,
  'மாதிரிக் குறள் ' || k || ' முதல் அடி' || char(10) || 'மாதிரிக் குறள் ' || k || ' இரண்டாம் அடி',
  'குறள் ' || k || ' முதல் உரை', 'குறள் ' || k || ' இரண்டாம் உரை', 'குறள் ' || k || ' மூன்றாம் உரை',
  'குறள் ' || k || ' நான்காம் உரை',
  'Group ' || g, (SELECT en FROM sec WHERE sec.s = cgs.s), 'Chapter ' || n,
  'Sample couplet ' || k || ', first line' || char(10) || 'Sample couplet ' || k || ', second line',
  'Sample explanation of couplet ' || k
FROM cgs;
CREATE TABLE thirukkuralspecial (id INTEGER PRIMARY KEY, special TEXT, special1 TEXT);
INSERT INTO thirukkuralspecial VALUES (0, 'மாதிரிச் செய்தி 1', 'Sample fact 1'),
  (1, 'மாதிரிச் செய்தி 2', 'Sample fact 2'), (2, 'மாதிரிச் செய்தி 3', 'Sample fact 3');
CREATE TABLE Velvavel_Histroy (id INTEGER PRIMARY KEY, description TEXT, content1 TEXT, content2 TEXT,
  content3 TEXT, content4 TEXT, content5 TEXT);
INSERT INTO Velvavel_Histroy VALUES
  (0, 'வரலாறு', 'வரலாறு பகுதி 1', 'வரலாறு பகுதி 2', 'வரலாறு பகுதி 3', 'வரலாறு பகுதி 4', 'வரலாறு பகுதி 5'),
  (1, 'குறிப்புகள்', 'குறிப்பு 1', 'குறிப்பு 2', 'குறிப்பு 3', 'குறிப்பு 4', 'குறிப்பு 5'),
  (2, 'History', 'History part 1', 'History part 2', 'History part 3', 'History part 4', 'History part 5'),
  (3, 'Notes', 'Note 1', 'Note 2', 'Note 3', 'Note 4', 'Note 5');
