-- DemoDB.sql
-- Builds the bundled database of the cooking app (com.jalbezo.recipesln).
--   sqlite3 DemoDB.sqlite < DemoDB.sql
-- The result is shipped as the asset DemoDB.sqlite and copied by DBHelper.
--
-- Layout of the content:
--   * subjects -> chapters (listed in _id order) -> topics.
--   * Each chapter has a notes topic "<name>" followed by its quiz topic "<name> mcq".
--   * notes.topic holds the notes topic name; mcq.topic ALSO holds the notes topic
--     name (without " mcq"), because the quiz screen loads questions by "<name>".
--   * Topic names are unique across the whole database.
--   * attempt/finished in chapters and topics start as the text '0'.
--   * Id ranges: notes 1.., mcq 101.., extra_study 1001.. (they share bookmark tables).
--   * Answers are copied character for character from one of the four options.

PRAGMA user_version = 1;

BEGIN TRANSACTION;

-- ---------------------------------------------------------------------------
-- Schema
-- ---------------------------------------------------------------------------

CREATE TABLE android_metadata (locale TEXT);

CREATE TABLE subjects (subject_name TEXT);

CREATE TABLE chapters (
    _id      INTEGER PRIMARY KEY,
    chapter  TEXT,
    subject  TEXT,
    attempt  TEXT,
    finished TEXT,
    image    TEXT
);

CREATE TABLE topics (
    _id      INTEGER PRIMARY KEY,
    topic    TEXT,
    subject  TEXT,
    chapter  TEXT,
    attempt  TEXT,
    finished TEXT
);

CREATE TABLE notes (
    _id     INTEGER PRIMARY KEY,
    note    TEXT,
    image   BLOB,
    subject TEXT,
    chapter TEXT,
    topic   TEXT
);

CREATE TABLE mcq (
    _id              INTEGER PRIMARY KEY,
    question         TEXT,
    option1          TEXT,
    option2          TEXT,
    option3          TEXT,
    option4          TEXT,
    answer           TEXT,
    explaination     TEXT,
    image            BLOB,
    ans_image        BLOB,
    subject          TEXT,
    chapter          TEXT,
    topic            TEXT,
    selected_options TEXT,
    attempt          TEXT,
    result           TEXT
);

CREATE TABLE extra_study (
    _id              INTEGER PRIMARY KEY,
    subject          TEXT,
    chapter          TEXT,
    topic            TEXT,
    notes            TEXT,
    notes_img        BLOB,
    question         TEXT,
    option1          TEXT,
    option2          TEXT,
    option3          TEXT,
    option4          TEXT,
    answer           TEXT,
    question_img     BLOB,
    explaination     TEXT,
    selected_options TEXT,
    attempt          TEXT,
    result           TEXT
);

CREATE TABLE extra_study_result (
    topic            TEXT,
    correct_answer   INTEGER,
    incorrect_answer INTEGER,
    total_marks      INTEGER
);

CREATE TABLE bookmarked_notes (
    _id     INTEGER PRIMARY KEY,
    note    TEXT,
    attempt TEXT,
    image   BLOB,
    subject TEXT,
    chapter TEXT,
    topic   TEXT
);

CREATE TABLE bookmarked_mcqs (
    _id         INTEGER PRIMARY KEY,
    question    TEXT,
    option1     TEXT,
    option2     TEXT,
    option3     TEXT,
    option4     TEXT,
    answer      TEXT,
    image       BLOB,
    explanation TEXT,
    ans_image   BLOB,
    subject     TEXT,
    chapter     TEXT,
    topic       TEXT
);

-- The app inserts into these two positionally: (heading, id, type).
CREATE TABLE bookmarked_notes_headings (heading TEXT, note_id TEXT, type TEXT);
CREATE TABLE bookmarked_mcq_headings  (heading TEXT, mcq_id  TEXT, type TEXT);

INSERT INTO android_metadata (locale) VALUES ('en_US');

-- ---------------------------------------------------------------------------
-- Subjects and chapters
-- ---------------------------------------------------------------------------

INSERT INTO subjects (subject_name) VALUES ('Kitchen Basics');
INSERT INTO subjects (subject_name) VALUES ('Cooking Methods');

INSERT INTO chapters (_id, chapter, subject, attempt, finished, image) VALUES
    (1, 'Kitchen Safety',        'Kitchen Basics',  '0', '0', NULL),
    (2, 'Knife Skills',          'Kitchen Basics',  '0', '0', NULL),
    (3, 'Measuring',             'Kitchen Basics',  '0', '0', NULL),
    (4, 'Boiling and Simmering', 'Cooking Methods', '0', '0', NULL),
    (5, 'Baking',                'Cooking Methods', '0', '0', NULL);

-- ---------------------------------------------------------------------------
-- Topics: notes topic first, then "<notes topic> mcq"
-- ---------------------------------------------------------------------------

INSERT INTO topics (_id, topic, subject, chapter, attempt, finished) VALUES
    (1,  'Safe kitchen habits',       'Kitchen Basics',  'Kitchen Safety',        '0', '0'),
    (2,  'Safe kitchen habits mcq',   'Kitchen Basics',  'Kitchen Safety',        '0', '0'),
    (3,  'Knife safety',              'Kitchen Basics',  'Knife Skills',          '0', '0'),
    (4,  'Knife safety mcq',          'Kitchen Basics',  'Knife Skills',          '0', '0'),
    (5,  'Measuring ingredients',     'Kitchen Basics',  'Measuring',             '0', '0'),
    (6,  'Measuring ingredients mcq', 'Kitchen Basics',  'Measuring',             '0', '0'),
    (7,  'Boiling basics',            'Cooking Methods', 'Boiling and Simmering', '0', '0'),
    (8,  'Boiling basics mcq',        'Cooking Methods', 'Boiling and Simmering', '0', '0'),
    (9,  'Oven baking',               'Cooking Methods', 'Baking',                '0', '0'),
    (10, 'Oven baking mcq',           'Cooking Methods', 'Baking',                '0', '0');

-- ---------------------------------------------------------------------------
-- Notes (ids 1..)
-- ---------------------------------------------------------------------------

INSERT INTO notes (_id, note, image, subject, chapter, topic) VALUES
-- Kitchen Basics / Kitchen Safety
    (1, '<b>Wash your hands</b><br>Wash your hands with soap and warm water for about 20 seconds before you start cooking. Wash them again after touching raw meat, fish or eggs, and dry them on a clean towel.',
        NULL, 'Kitchen Basics', 'Kitchen Safety', 'Safe kitchen habits'),
    (2, '<b>Handling hot pans</b><br>Use dry oven gloves or a dry cloth to hold hot pans. A wet cloth lets the heat through quickly and can burn you. Turn pan handles inward so nobody knocks them off the stove.',
        NULL, 'Kitchen Basics', 'Kitchen Safety', 'Safe kitchen habits'),
    (3, '<b>If oil catches fire</b><br>Never pour water on burning oil, because it makes the fire spread. Turn off the heat and cover the pan with a lid or a baking tray. Leave it covered until it has cooled down.',
        NULL, 'Kitchen Basics', 'Kitchen Safety', 'Safe kitchen habits'),
-- Kitchen Basics / Knife Skills
    (4, '<b>A sharp knife is safer</b><br>A sharp knife cuts with little pressure, so it is less likely to slip. A dull knife needs more force and can slide off the food and into your hand.',
        NULL, 'Kitchen Basics', 'Knife Skills', 'Knife safety'),
    (5, '<b>The claw grip</b><br>Hold the food with your fingertips curled under, like a claw. Your knuckles guide the side of the blade and your fingertips stay out of the way.',
        NULL, 'Kitchen Basics', 'Knife Skills', 'Knife safety'),
    (6, '<b>A steady board</b><br>Put a damp cloth or paper towel under the cutting board so it does not slide. Use a separate board for raw meat, or wash the board well before cutting anything else.',
        NULL, 'Kitchen Basics', 'Knife Skills', 'Knife safety'),
-- Kitchen Basics / Measuring
    (7, '<b>Measuring flour</b><br>Spoon flour into the measuring cup and level the top with the back of a knife. Do not scoop it with the cup or press it down, or you will get too much flour.',
        NULL, 'Kitchen Basics', 'Measuring', 'Measuring ingredients'),
    (8, '<b>Measuring liquids</b><br>Use a clear measuring jug. Stand it on a flat surface and read the line at eye level.',
        NULL, 'Kitchen Basics', 'Measuring', 'Measuring ingredients'),
    (9, '<b>Spoon measures</b><br>One tablespoon is the same as three teaspoons. Recipes mean level spoons unless they say heaped.',
        NULL, 'Kitchen Basics', 'Measuring', 'Measuring ingredients'),
-- Cooking Methods / Boiling and Simmering
    (10, '<b>Boiling or simmering</b><br>At a full boil, big bubbles rise quickly all over the pot. At sea level water boils at 100 degrees C.<br>At a simmer, only small bubbles rise gently. Soups, stews and sauces are usually simmered.',
        NULL, 'Cooking Methods', 'Boiling and Simmering', 'Boiling basics'),
    (11, '<b>Cooking pasta</b><br>Use a big pot of water and bring it to a boil. Add salt, then the pasta. Stir during the first minute or two so the pieces do not stick. Taste a piece a minute before the packet time.',
        NULL, 'Cooking Methods', 'Boiling and Simmering', 'Boiling basics'),
    (12, '<b>Boiling eggs</b><br>Lower the eggs gently into simmering water. About 6 to 7 minutes gives a soft yolk and about 10 minutes a firm one. Cool them in cold water to stop the cooking.',
        NULL, 'Cooking Methods', 'Boiling and Simmering', 'Boiling basics'),
-- Cooking Methods / Baking
    (13, '<b>Preheat the oven</b><br>Turn the oven on 10 to 20 minutes before you bake so it is hot when the food goes in. Bake on the middle shelf for even heat.',
        NULL, 'Cooking Methods', 'Baking', 'Oven baking'),
    (14, '<b>Is the cake done?</b><br>Push a skewer or toothpick into the middle of the cake. If it comes out clean, the cake is done. Do not open the oven door too early, or the cake may sink.',
        NULL, 'Cooking Methods', 'Baking', 'Oven baking'),
    (15, '<b>Baking soda and baking powder</b><br>Both make cakes rise. Baking soda needs an acid in the recipe, such as yogurt or lemon juice. Baking powder already contains its own acid.',
        NULL, 'Cooking Methods', 'Baking', 'Oven baking');

-- ---------------------------------------------------------------------------
-- Quiz questions (ids 101..); topic = the NOTES topic name
-- ---------------------------------------------------------------------------

INSERT INTO mcq (_id, question, option1, option2, option3, option4, answer, explaination,
                 image, ans_image, subject, chapter, topic, selected_options, attempt, result) VALUES
-- Kitchen Safety
    (101, 'How long should you wash your hands with soap?',
          '2 seconds', 'About 20 seconds', '5 minutes', 'No need to wash them',
          'About 20 seconds',
          'About 20 seconds of rubbing with soap removes most germs.',
          NULL, NULL, 'Kitchen Basics', 'Kitchen Safety', 'Safe kitchen habits', NULL, NULL, NULL),
    (102, 'Oil in your pan catches fire. What should you do?',
          'Pour water on it', 'Carry the pan outside', 'Turn off the heat and cover the pan', 'Blow on the flames',
          'Turn off the heat and cover the pan',
          'A lid cuts off the air. Water makes burning oil spread.',
          NULL, NULL, 'Kitchen Basics', 'Kitchen Safety', 'Safe kitchen habits', NULL, NULL, NULL),
    (103, 'Which way should pan handles point on the stove?',
          'Inward, away from the edge', 'Out over the edge', 'Over another hot burner', 'It does not matter',
          'Inward, away from the edge',
          'Handles over the edge are easy to knock off the stove.',
          NULL, NULL, 'Kitchen Basics', 'Kitchen Safety', 'Safe kitchen habits', NULL, NULL, NULL),
-- Knife Skills
    (104, 'Why is a sharp knife safer than a dull one?',
          'It is heavier', 'It needs less force and slips less', 'It stays cold', 'It cuts more slowly',
          'It needs less force and slips less',
          'A dull knife needs pushing and can slide off the food.',
          NULL, NULL, 'Kitchen Basics', 'Knife Skills', 'Knife safety', NULL, NULL, NULL),
    (105, 'In the claw grip, where are your fingertips?',
          'Flat on top of the food', 'Under the blade', 'Curled under, behind the knuckles', 'Holding the knife tip',
          'Curled under, behind the knuckles',
          'Curled fingertips stay away from the blade while the knuckles guide it.',
          NULL, NULL, 'Kitchen Basics', 'Knife Skills', 'Knife safety', NULL, NULL, NULL),
    (106, 'How do you stop a cutting board from sliding?',
          'Hold it with your elbow', 'Put a damp cloth under it', 'Oil the bottom of it', 'Cut faster',
          'Put a damp cloth under it',
          'A damp cloth grips both the counter and the board.',
          NULL, NULL, 'Kitchen Basics', 'Knife Skills', 'Knife safety', NULL, NULL, NULL),
-- Measuring
    (107, 'How many teaspoons make one tablespoon?',
          '2', '3', '4', '5',
          '3',
          'One tablespoon equals three teaspoons.',
          NULL, NULL, 'Kitchen Basics', 'Measuring', 'Measuring ingredients', NULL, NULL, NULL),
    (108, 'How should you read a liquid measuring jug?',
          'From above while holding it', 'On a flat surface at eye level', 'Tilted towards you', 'From underneath',
          'On a flat surface at eye level',
          'Reading from above or at a tilt gives the wrong amount.',
          NULL, NULL, 'Kitchen Basics', 'Measuring', 'Measuring ingredients', NULL, NULL, NULL),
    (109, 'What is the best way to measure a cup of flour?',
          'Scoop it and press it down', 'Spoon it in and level the top', 'Shake the bag over the cup', 'Guess by eye',
          'Spoon it in and level the top',
          'Scooping or pressing packs in too much flour.',
          NULL, NULL, 'Kitchen Basics', 'Measuring', 'Measuring ingredients', NULL, NULL, NULL),
-- Boiling and Simmering
    (110, 'At sea level, at what temperature does water boil?',
          '50 degrees C', '75 degrees C', '100 degrees C', '150 degrees C',
          '100 degrees C',
          'Water boils at 100 degrees C at sea level.',
          NULL, NULL, 'Cooking Methods', 'Boiling and Simmering', 'Boiling basics', NULL, NULL, NULL),
    (111, 'What does a simmer look like?',
          'No movement at all', 'Small bubbles rising gently', 'Big bubbles all over', 'Water spilling over the pot',
          'Small bubbles rising gently',
          'A simmer is gentler than a full boil.',
          NULL, NULL, 'Cooking Methods', 'Boiling and Simmering', 'Boiling basics', NULL, NULL, NULL),
    (112, 'When is it most important to stir pasta?',
          'Before the water boils', 'In the first minute or two', 'Only at the end', 'Never',
          'In the first minute or two',
          'Pasta sticks together most at the start of cooking.',
          NULL, NULL, 'Cooking Methods', 'Boiling and Simmering', 'Boiling basics', NULL, NULL, NULL),
-- Baking
    (113, 'Why do you preheat the oven?',
          'To clean it', 'So the food bakes at the right heat from the start', 'To save power', 'To cool the kitchen',
          'So the food bakes at the right heat from the start',
          'Food put into a cold oven bakes unevenly.',
          NULL, NULL, 'Cooking Methods', 'Baking', 'Oven baking', NULL, NULL, NULL),
    (114, 'How can you tell that a cake is done?',
          'The top is wet', 'A skewer in the middle comes out clean', 'The oven beeps', 'The cake is still wobbly',
          'A skewer in the middle comes out clean',
          'Wet batter on the skewer means the middle is not cooked yet.',
          NULL, NULL, 'Cooking Methods', 'Baking', 'Oven baking', NULL, NULL, NULL),
    (115, 'What does baking soda need to make a cake rise?',
          'An acid such as yogurt', 'Extra sugar', 'Cold water only', 'Nothing at all',
          'An acid such as yogurt',
          'Baking soda reacts with an acid to make bubbles.',
          NULL, NULL, 'Cooking Methods', 'Baking', 'Oven baking', NULL, NULL, NULL);

-- ---------------------------------------------------------------------------
-- Extra study (ids 1001..): subject "Points to redeem", one tier per chapter.
-- Each tier: a notes topic (rows with notes, question NULL) and then a quiz
-- topic (rows with question, notes NULL). Topic names differ from all above.
-- ---------------------------------------------------------------------------

INSERT INTO extra_study (_id, subject, chapter, topic, notes, notes_img,
                         question, option1, option2, option3, option4, answer, question_img,
                         explaination, selected_options, attempt, result) VALUES
-- Redeem 25 Points: spices
    (1001, 'Points to redeem', 'Redeem 25 Points', 'Using spices',
           '<b>Toasting whole spices</b><br>Warm whole spices such as cumin seeds in a dry pan over medium heat for a minute or two. Shake the pan and take them off as soon as they smell good, because they burn quickly.',
           NULL, NULL, NULL, NULL, NULL, NULL, NULL, NULL, NULL, NULL, NULL, NULL),
    (1002, 'Points to redeem', 'Redeem 25 Points', 'Using spices',
           '<b>Storing spices and herbs</b><br>Keep spices in closed jars in a cool, dark cupboard, not above the stove. Dried herbs are stronger than fresh ones, so use about a third as much.',
           NULL, NULL, NULL, NULL, NULL, NULL, NULL, NULL, NULL, NULL, NULL, NULL),
    (1003, 'Points to redeem', 'Redeem 25 Points', 'Spices quiz', NULL, NULL,
           'Where is the best place to keep spices?',
           'Above the stove', 'On a sunny window sill', 'In a cool, dark cupboard', 'In an open bowl',
           'In a cool, dark cupboard', NULL,
           'Heat, light and air make spices lose flavour.', NULL, NULL, NULL),
    (1004, 'Points to redeem', 'Redeem 25 Points', 'Spices quiz', NULL, NULL,
           'How do you know toasted spices are ready?',
           'They turn black', 'They smell fragrant', 'They start to smoke', 'After ten minutes',
           'They smell fragrant',
           NULL, 'Take them off the heat once they smell good, before they burn.', NULL, NULL, NULL),
    (1005, 'Points to redeem', 'Redeem 25 Points', 'Spices quiz', NULL, NULL,
           'A recipe asks for fresh herbs but you only have dried. How much do you use?',
           'About a third as much', 'The same amount', 'Twice as much', 'Five times as much',
           'About a third as much', NULL,
           'Dried herbs have a stronger flavour than fresh ones.', NULL, NULL, NULL),
-- Redeem 50 Points: rice
    (1006, 'Points to redeem', 'Redeem 50 Points', 'Cooking rice',
           '<b>Rinse the rice</b><br>Rinse white rice in cold water until the water runs almost clear. This washes off loose starch, so the grains do not stick together.',
           NULL, NULL, NULL, NULL, NULL, NULL, NULL, NULL, NULL, NULL, NULL, NULL),
    (1007, 'Points to redeem', 'Redeem 50 Points', 'Cooking rice',
           '<b>Simmer, then rest</b><br>For long grain white rice, use about one and a half cups of water for each cup of rice. Bring it to a boil, cover, and simmer on low heat for about 15 minutes. Then leave the lid on for 5 to 10 minutes off the heat before fluffing with a fork.',
           NULL, NULL, NULL, NULL, NULL, NULL, NULL, NULL, NULL, NULL, NULL, NULL),
    (1008, 'Points to redeem', 'Redeem 50 Points', 'Rice quiz', NULL, NULL,
           'Why do you rinse white rice before cooking?',
           'To add flavour', 'To wash off loose starch', 'To make it cook faster', 'To soften the pot',
           'To wash off loose starch', NULL,
           'Loose starch makes the cooked grains sticky.', NULL, NULL, NULL),
    (1009, 'Points to redeem', 'Redeem 50 Points', 'Rice quiz', NULL, NULL,
           'How much water is usual for one cup of long grain white rice?',
           'Half a cup', 'About one and a half cups', 'Five cups', 'No water',
           'About one and a half cups', NULL,
           'The rice should soak up all the water as it cooks.', NULL, NULL, NULL),
    (1010, 'Points to redeem', 'Redeem 50 Points', 'Rice quiz', NULL, NULL,
           'What should you do when the rice has finished simmering?',
           'Stir it hard at once', 'Add cold water', 'Let it rest covered for a few minutes', 'Rinse it again',
           'Let it rest covered for a few minutes', NULL,
           'Resting lets the steam finish cooking the grains evenly.', NULL, NULL, NULL),
-- Redeem 85 Points: storing food
    (1011, 'Points to redeem', 'Redeem 85 Points', 'Storing food',
           '<b>Keep the fridge cold</b><br>Your fridge should be at about 4 degrees C or colder. Put cooked leftovers in the fridge within two hours, in a shallow covered box so they cool quickly.',
           NULL, NULL, NULL, NULL, NULL, NULL, NULL, NULL, NULL, NULL, NULL, NULL),
    (1012, 'Points to redeem', 'Redeem 85 Points', 'Storing food',
           '<b>Raw meat goes low</b><br>Store raw meat and fish on the bottom shelf in a covered dish. Then their juices cannot drip onto food that will not be cooked.',
           NULL, NULL, NULL, NULL, NULL, NULL, NULL, NULL, NULL, NULL, NULL, NULL),
    (1013, 'Points to redeem', 'Redeem 85 Points', 'Storage quiz', NULL, NULL,
           'How cold should a fridge be?',
           'About 4 degrees C or colder', 'About 10 degrees C', 'About 20 degrees C', 'Room temperature',
           'About 4 degrees C or colder', NULL,
           'Germs grow slowly at this temperature.', NULL, NULL, NULL),
    (1014, 'Points to redeem', 'Redeem 85 Points', 'Storage quiz', NULL, NULL,
           'Within how long should cooked leftovers go into the fridge?',
           'Two hours', 'Six hours', 'One day', 'Whenever you remember',
           'Two hours', NULL,
           'Germs grow fast when cooked food sits out at room temperature.', NULL, NULL, NULL),
    (1015, 'Points to redeem', 'Redeem 85 Points', 'Storage quiz', NULL, NULL,
           'Which fridge shelf is best for raw meat?',
           'The top shelf', 'The door', 'The bottom shelf', 'Next to the salad',
           'The bottom shelf', NULL,
           'On the bottom shelf, raw juices cannot drip onto other food.', NULL, NULL, NULL),
-- Redeem 135 Points: cooking meat safely
    (1016, 'Points to redeem', 'Redeem 135 Points', 'Cooking meat safely',
           '<b>Use a thermometer</b><br>Colour is not a safe test. Push a food thermometer into the thickest part of the meat. Chicken is safe at 74 degrees C and minced beef at 71 degrees C.',
           NULL, NULL, NULL, NULL, NULL, NULL, NULL, NULL, NULL, NULL, NULL, NULL),
    (1017, 'Points to redeem', 'Redeem 135 Points', 'Cooking meat safely',
           '<b>Let it rest</b><br>Let roasted meat rest for a few minutes before cutting. The juices settle back into the meat, so it stays moist.',
           NULL, NULL, NULL, NULL, NULL, NULL, NULL, NULL, NULL, NULL, NULL, NULL),
    (1018, 'Points to redeem', 'Redeem 135 Points', 'Meat safety quiz', NULL, NULL,
           'What is the safest way to check that chicken is cooked?',
           'Look at the colour', 'Use a food thermometer', 'Press it with a fork', 'Smell it',
           'Use a food thermometer', NULL,
           'Only a thermometer tells you the real temperature inside.', NULL, NULL, NULL),
    (1019, 'Points to redeem', 'Redeem 135 Points', 'Meat safety quiz', NULL, NULL,
           'What temperature makes chicken safe to eat?',
           '40 degrees C', '55 degrees C', '74 degrees C', '100 degrees C',
           '74 degrees C', NULL,
           'At 74 degrees C in the thickest part, harmful germs are killed.', NULL, NULL, NULL),
    (1020, 'Points to redeem', 'Redeem 135 Points', 'Meat safety quiz', NULL, NULL,
           'Why do you let roasted meat rest before cutting?',
           'So it gets cold', 'So the juices settle and it stays moist', 'So it cooks less', 'To make it tougher',
           'So the juices settle and it stays moist', NULL,
           'Cutting at once lets the juices run out onto the board.', NULL, NULL, NULL);

COMMIT;
