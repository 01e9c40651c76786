-- Schema and sample content of the app's database, run once when the database is made.
-- Column names are the @Column names of the model classes; every table is keyed by Id.
-- Sample content written for this project.
CREATE TABLE Idoms_Lesson (Id INTEGER PRIMARY KEY AUTOINCREMENT, title TEXT);
INSERT INTO Idoms_Lesson (title) VALUES
('Everyday Idioms'),
('Idioms at Work');
CREATE TABLE Idoms_Vocabulary (Id INTEGER PRIMARY KEY AUTOINCREMENT, VocaParts TEXT, VocaEn TEXT, VocaVi TEXT, VocaExample TEXT, VocaCategory TEXT, VocaUsage TEXT, VocaPath TEXT, Pronunciation TEXT, Image TEXT, LessonName TEXT);
INSERT INTO Idoms_Vocabulary (VocaEn, VocaVi, VocaExample, LessonName) VALUES
('piece of cake', 'dễ như ăn bánh', 'The exam was a piece of cake.', 'Everyday Idioms'),
('break the ice', 'phá vỡ sự ngại ngùng', 'He told a joke to break the ice.', 'Everyday Idioms'),
('call it a day', 'nghỉ tay, kết thúc công việc', 'We are tired, let''s call it a day.', 'Everyday Idioms'),
('under the weather', 'cảm thấy không khỏe', 'I feel a bit under the weather today.', 'Everyday Idioms'),
('learn the ropes', 'học cách làm việc', 'New staff need a week to learn the ropes.', 'Idioms at Work'),
('cut corners', 'làm ẩu để tiết kiệm', 'Don''t cut corners on safety.', 'Idioms at Work'),
('on the ball', 'nhanh nhạy, tỉnh táo', 'Our manager is really on the ball.', 'Idioms at Work'),
('back to square one', 'trở lại từ đầu', 'The plan failed, so we are back to square one.', 'Idioms at Work');
CREATE TABLE Slang_Lesson (Id INTEGER PRIMARY KEY AUTOINCREMENT, title TEXT);
INSERT INTO Slang_Lesson (title) VALUES
('Everyday Slang'),
('Slang with Friends');
CREATE TABLE Slang_Vocabulary (Id INTEGER PRIMARY KEY AUTOINCREMENT, VocaParts TEXT, VocaEn TEXT, VocaVi TEXT, VocaExample TEXT, VocaCategory TEXT, VocaUsage TEXT, VocaPath TEXT, Pronunciation TEXT, Image TEXT, LessonName TEXT);
INSERT INTO Slang_Vocabulary (VocaEn, VocaVi, VocaExample, LessonName) VALUES
('chill', 'thư giãn', 'Let''s just chill at home tonight.', 'Everyday Slang'),
('broke', 'hết tiền', 'I can''t go out, I''m broke.', 'Everyday Slang'),
('hang out', 'đi chơi', 'Do you want to hang out after class?', 'Everyday Slang'),
('awesome', 'tuyệt vời', 'The concert was awesome.', 'Everyday Slang'),
('buddy', 'bạn thân', 'He is my old buddy from school.', 'Slang with Friends'),
('no way', 'không đời nào', 'No way! You won the prize?', 'Slang with Friends'),
('my bad', 'lỗi của tôi', 'Sorry, my bad, I forgot to call.', 'Slang with Friends'),
('cool', 'hay, được đấy', 'That new phone is cool.', 'Slang with Friends');
CREATE TABLE PhrasalVerb_Lesson (Id INTEGER PRIMARY KEY AUTOINCREMENT, title TEXT);
INSERT INTO PhrasalVerb_Lesson (title) VALUES
('Phrasal Verbs 1'),
('Phrasal Verbs 2');
CREATE TABLE PhrasalVerb_Vocabulary (Id INTEGER PRIMARY KEY AUTOINCREMENT, VocaParts TEXT, VocaEn TEXT, VocaVi TEXT, VocaExample TEXT, VocaCategory TEXT, VocaUsage TEXT, VocaPath TEXT, Pronunciation TEXT, Image TEXT, LessonName TEXT, LessonNumber INTEGER);
INSERT INTO PhrasalVerb_Vocabulary (VocaEn, VocaVi, VocaExample, LessonNumber) VALUES
('give up', 'từ bỏ', 'Never give up on your dreams.', 1),
('look after', 'chăm sóc', 'She looks after her little brother.', 1),
('find out', 'tìm ra, phát hiện', 'I want to find out the truth.', 1),
('set off', 'khởi hành', 'We set off early in the morning.', 1),
('put off', 'trì hoãn', 'Don''t put off your homework.', 2),
('turn down', 'từ chối', 'He turned down the job offer.', 2),
('carry on', 'tiếp tục', 'Please carry on with your work.', 2),
('run out of', 'hết, cạn', 'We have run out of milk.', 2);
CREATE TABLE Proverbs_Lesson (Id INTEGER PRIMARY KEY AUTOINCREMENT, title TEXT);
INSERT INTO Proverbs_Lesson (title) VALUES
('Proverbs about Time'),
('Proverbs about Life');
CREATE TABLE Proverbs_Vocabulary (Id INTEGER PRIMARY KEY AUTOINCREMENT, VocaParts TEXT, VocaEn TEXT, VocaVi TEXT, VocaExample TEXT, VocaCategory TEXT, VocaUsage TEXT, VocaPath TEXT, Pronunciation TEXT, Image TEXT, LessonName TEXT, LessonNumber INTEGER);
INSERT INTO Proverbs_Vocabulary (VocaEn, VocaVi, VocaExample, LessonNumber) VALUES
('time is money', 'thời gian là tiền bạc', 'Hurry up, time is money.', 1),
('better late than never', 'muộn còn hơn không', 'You finally came, better late than never.', 1),
('practice makes perfect', 'có công mài sắt có ngày nên kim', 'Keep trying, practice makes perfect.', 1),
('haste makes waste', 'dục tốc bất đạt', 'Slow down, haste makes waste.', 1),
('like father like son', 'cha nào con nấy', 'He is a doctor too, like father like son.', 2),
('no pain no gain', 'có khổ mới có thành công', 'Keep training, no pain no gain.', 2),
('easy come easy go', 'dễ được thì dễ mất', 'He lost the prize money, easy come easy go.', 2),
('seeing is believing', 'tai nghe không bằng mắt thấy', 'I didn''t trust it, but seeing is believing.', 2);
CREATE TABLE Voca_gmat (Id INTEGER PRIMARY KEY AUTOINCREMENT, VocaParts TEXT, VocaEn TEXT, VocaVi TEXT, VocaExample TEXT, VocaCategory TEXT, VocaUsage TEXT, VocaPath TEXT, Pronunciation TEXT, Image TEXT, LessonName TEXT, Example TEXT, LessonNumber INTEGER);
INSERT INTO Voca_gmat (VocaEn, VocaVi, Example, LessonNumber) VALUES
('analyze', 'phân tích', 'Analyze the data before you decide.', 1),
('assume', 'giả định', 'Don''t assume the answer is obvious.', 1),
('evaluate', 'đánh giá', 'Evaluate each option carefully.', 1),
('infer', 'suy ra', 'What can you infer from the passage?', 1),
('revenue', 'doanh thu', 'The company''s revenue rose last year.', 2),
('profit', 'lợi nhuận', 'They made a small profit.', 2),
('invest', 'đầu tư', 'She decided to invest in bonds.', 2),
('budget', 'ngân sách', 'We must stay within the budget.', 2);
CREATE TABLE Voca_gre (Id INTEGER PRIMARY KEY AUTOINCREMENT, VocaParts TEXT, VocaEn TEXT, VocaVi TEXT, VocaExample TEXT, VocaCategory TEXT, VocaUsage TEXT, VocaPath TEXT, Pronunciation TEXT, Image TEXT, LessonName TEXT, Example TEXT, LessonNumber INTEGER);
INSERT INTO Voca_gre (VocaEn, VocaVi, Example, LessonNumber) VALUES
('abate', 'giảm bớt', 'The storm began to abate at night.', 1),
('candid', 'thẳng thắn', 'Thank you for your candid answer.', 1),
('diligent', 'siêng năng', 'She is a diligent student.', 1),
('frugal', 'tiết kiệm', 'He lives a frugal life.', 1),
('lucid', 'sáng sủa, dễ hiểu', 'The teacher gave a lucid explanation.', 2),
('mundane', 'tầm thường', 'He was bored by mundane tasks.', 2),
('prudent', 'thận trọng', 'It is prudent to save money.', 2),
('verbose', 'dài dòng', 'The report was too verbose.', 2);
CREATE TABLE Voca_Sat (Id INTEGER PRIMARY KEY AUTOINCREMENT, VocaParts TEXT, VocaEn TEXT, VocaVi TEXT, VocaExample TEXT, VocaCategory TEXT, VocaUsage TEXT, VocaPath TEXT, Pronunciation TEXT, Image TEXT, LessonName TEXT, Example TEXT, LessonNumber INTEGER);
INSERT INTO Voca_Sat (VocaEn, VocaVi, Example, LessonNumber) VALUES
('benevolent', 'nhân từ', 'The benevolent king helped the poor.', 1),
('concise', 'súc tích', 'Write a concise summary.', 1),
('eager', 'háo hức', 'The children were eager to start.', 1),
('hostile', 'thù địch', 'The crowd became hostile.', 1),
('novel', 'mới lạ', 'It was a novel idea.', 2),
('obscure', 'mơ hồ, ít người biết', 'He quoted an obscure poet.', 2),
('reluctant', 'miễn cưỡng', 'She was reluctant to leave.', 2),
('vivid', 'sống động', 'He has a vivid imagination.', 2);
CREATE TABLE Voca_ielts (Id INTEGER PRIMARY KEY AUTOINCREMENT, VocaParts TEXT, VocaEn TEXT, VocaVi TEXT, VocaExample TEXT, VocaCategory TEXT, VocaUsage TEXT, VocaPath TEXT, Pronunciation TEXT, Image TEXT, LessonName TEXT, LessonNumber INTEGER);
INSERT INTO Voca_ielts (VocaEn, VocaVi, VocaExample, LessonNumber) VALUES
('environment', 'môi trường', 'We must protect the environment.', 1),
('pollution', 'ô nhiễm', 'Air pollution is a big problem in cities.', 1),
('recycle', 'tái chế', 'We recycle paper and plastic.', 1),
('climate', 'khí hậu', 'The climate is getting warmer.', 1),
('education', 'giáo dục', 'Education opens many doors.', 2),
('curriculum', 'chương trình học', 'The school changed its curriculum.', 2),
('graduate', 'tốt nghiệp', 'She will graduate next year.', 2),
('tuition', 'học phí', 'Tuition fees are rising.', 2);
CREATE TABLE Voca_Vocabulary (Id INTEGER PRIMARY KEY AUTOINCREMENT, VocaParts TEXT, VocaEn TEXT, VocaVi TEXT, VocaExample TEXT, VocaCategory TEXT, VocaUsage TEXT, VocaPath TEXT, Pronunciation TEXT, Image TEXT, LessonNumber INTEGER);
CREATE TABLE Voca_DbNew (Id INTEGER PRIMARY KEY AUTOINCREMENT, VocaParts TEXT, VocaEn TEXT, VocaVi TEXT, VocaExample TEXT, VocaCategory TEXT, VocaUsage TEXT, VocaPath TEXT, Pronunciation TEXT, Image TEXT, CateSub TEXT, CateRoot TEXT);
CREATE TABLE Voca_New_Voice (Id INTEGER PRIMARY KEY AUTOINCREMENT, VocaParts TEXT, VocaEn TEXT, VocaVi TEXT, VocaExample TEXT, VocaCategory TEXT, VocaUsage TEXT, VocaPath TEXT, Pronunciation TEXT, Image TEXT, CateSub TEXT, CateRoot TEXT);
CREATE TABLE Voca_Lesson (Id INTEGER PRIMARY KEY AUTOINCREMENT, LessonNameEn TEXT, LearnAt TEXT, TotalWords INTEGER);
CREATE TABLE IVerbsFull (Id INTEGER PRIMARY KEY AUTOINCREMENT, definition TEXT, baseform TEXT, pastsimple TEXT, pastpart TEXT, gerund TEXT, person3rd TEXT);
INSERT INTO IVerbsFull (definition, baseform, pastsimple, pastpart, gerund, person3rd) VALUES
('to start something', 'begin', 'began', 'begun', 'beginning', 'begins'),
('to break into pieces', 'break', 'broke', 'broken', 'breaking', 'breaks'),
('to take food into the body', 'eat', 'ate', 'eaten', 'eating', 'eats'),
('to travel through the air', 'fly', 'flew', 'flown', 'flying', 'flies'),
('to move from one place to another', 'go', 'went', 'gone', 'going', 'goes'),
('to understand a fact', 'know', 'knew', 'known', 'knowing', 'knows'),
('to move fast on foot', 'run', 'ran', 'run', 'running', 'runs'),
('to put words on paper', 'write', 'wrote', 'written', 'writing', 'writes');
CREATE TABLE Lesson (Id INTEGER PRIMARY KEY AUTOINCREMENT, score INTEGER, learn_at TEXT, lesson_number INTEGER);
INSERT INTO Lesson (lesson_number, score) VALUES
(1, 0),
(2, 0);
CREATE TABLE Question (Id INTEGER PRIMARY KEY AUTOINCREMENT, test_number INTEGER, question TEXT, answer TEXT, option1 TEXT, option2 TEXT, option3 TEXT, option4 TEXT);
INSERT INTO Question (test_number, question, answer, option1, option2, option3, option4) VALUES
(1, 'She ___ to school every day.', 'goes', 'go', 'goes', 'going', 'gone'),
(1, 'They ___ football yesterday.', 'played', 'play', 'plays', 'played', 'playing'),
(1, 'I have lived here ___ 2010.', 'since', 'for', 'since', 'from', 'at'),
(1, 'He is interested ___ music.', 'in', 'on', 'at', 'in', 'of'),
(1, 'This is the ___ book I have ever read.', 'best', 'good', 'better', 'best', 'well'),
(1, 'If it rains, we ___ at home.', 'will stay', 'stay', 'will stay', 'stayed', 'would stay'),
(1, 'There isn''t ___ milk left.', 'any', 'some', 'many', 'any', 'a'),
(1, 'She speaks English very ___.', 'well', 'good', 'well', 'nice', 'fine'),
(1, 'We were watching TV when the phone ___.', 'rang', 'ring', 'rang', 'rung', 'rings'),
(1, 'My brother is taller ___ me.', 'than', 'than', 'then', 'as', 'that'),
(2, 'The letter ___ yesterday.', 'was sent', 'is sent', 'was sent', 'sends', 'sending'),
(2, 'I am looking forward to ___ you.', 'seeing', 'see', 'saw', 'seeing', 'seen'),
(2, 'He asked me where I ___.', 'lived', 'live', 'lived', 'living', 'lives'),
(2, 'You ___ smoke in the hospital.', 'mustn''t', 'mustn''t', 'don''t have', 'needn''t', 'aren''t'),
(2, 'She has ___ finished her work.', 'already', 'yet', 'already', 'still', 'ever'),
(2, 'The man ___ car was stolen called the police.', 'whose', 'who', 'which', 'whose', 'whom'),
(2, 'I wish I ___ more time.', 'had', 'have', 'had', 'has', 'having'),
(2, 'By next year, they ___ the bridge.', 'will have finished', 'finish', 'will have finished', 'finished', 'have finished'),
(2, 'He is used to ___ up early.', 'getting', 'get', 'got', 'getting', 'gets'),
(2, 'Neither Tom ___ Anna came to the party.', 'nor', 'or', 'nor', 'and', 'but');
CREATE TABLE Test_Reading_Lesson (Id INTEGER PRIMARY KEY AUTOINCREMENT, score INTEGER, learn_at TEXT, lesson_number INTEGER, content TEXT, total_ques INTEGER);
INSERT INTO Test_Reading_Lesson (lesson_number, score, content, total_ques) VALUES
(1, 0, '<p>Tom lives in a small village near the sea. Every morning he walks to the beach with his dog. In summer the village is full of tourists, but in winter it is very quiet.</p>', 3),
(2, 0, '<p>Anna started learning English two years ago. She reads one short story every week and writes the new words in a notebook. Next month she will take her first IELTS test.</p>', 3);
CREATE TABLE Test_Reading (Id INTEGER PRIMARY KEY AUTOINCREMENT, test_number INTEGER, question TEXT, answer TEXT, option1 TEXT, option2 TEXT, option3 TEXT, option4 TEXT);
INSERT INTO Test_Reading (test_number, question, answer, option1, option2, option3, option4) VALUES
(1, 'Where does Tom live?', 'In a village near the sea', 'In a big city', 'In a village near the sea', 'In the mountains', 'On an island'),
(1, 'What does Tom do every morning?', 'He walks to the beach', 'He swims', 'He goes fishing', 'He walks to the beach', 'He works in a shop'),
(1, 'When is the village quiet?', 'In winter', 'In summer', 'In spring', 'In autumn', 'In winter'),
(2, 'When did Anna start learning English?', 'Two years ago', 'Two years ago', 'Last month', 'Five years ago', 'Last week'),
(2, 'What does Anna write in her notebook?', 'New words', 'Stories', 'New words', 'Letters', 'Test scores'),
(2, 'What will Anna do next month?', 'Take an IELTS test', 'Start a course', 'Buy a notebook', 'Take an IELTS test', 'Visit England');
CREATE TABLE Test_IELTS_Lesson (Id INTEGER PRIMARY KEY AUTOINCREMENT, score INTEGER, learn_at TEXT, lesson_number INTEGER, cat_id INTEGER, total_ques INTEGER);
INSERT INTO Test_IELTS_Lesson (lesson_number, score, cat_id, total_ques) VALUES
(1, 0, 1, 3),
(2, 0, 1, 3),
(1, 0, 2, 3),
(2, 0, 2, 3);
CREATE TABLE Test_IELTS (Id INTEGER PRIMARY KEY AUTOINCREMENT, test_number INTEGER, question TEXT, answer TEXT, option1 TEXT, option2 TEXT, option3 TEXT, option4 TEXT, cat_id INTEGER);
INSERT INTO Test_IELTS (test_number, question, answer, option1, option2, option3, option4, cat_id) VALUES
(1, 'The number of students ___ every year.', 'increases', 'increase', 'increases', 'increasing', 'are increasing', 1),
(1, 'The graph shows a sharp ___ in sales.', 'rise', 'rise', 'raise', 'arise', 'rose', 1),
(1, 'Many people prefer to work ___ home.', 'from', 'in', 'on', 'from', 'by', 1),
(2, 'Governments should invest more ___ public transport.', 'in', 'on', 'in', 'at', 'for', 1),
(2, 'The main ___ of the report is clear.', 'aim', 'aim', 'aims', 'aiming', 'aimed', 1),
(2, 'Crime rates have fallen ___ recent years.', 'in', 'on', 'at', 'in', 'by', 1),
(1, 'Which word means ''very important''?', 'crucial', 'trivial', 'crucial', 'minor', 'casual', 2),
(1, 'Which word means ''to make smaller''?', 'reduce', 'expand', 'reduce', 'extend', 'raise', 2),
(1, 'Which word means ''happening every year''?', 'annual', 'daily', 'weekly', 'annual', 'monthly', 2),
(2, 'Which word means ''a large town''?', 'city', 'village', 'city', 'farm', 'street', 2),
(2, 'Which word means ''to look after''?', 'care for', 'ignore', 'care for', 'leave', 'forget', 2),
(2, 'Which word means ''not expensive''?', 'cheap', 'cheap', 'costly', 'rich', 'dear', 2);
CREATE TABLE Test_Other_Lesson (Id INTEGER PRIMARY KEY AUTOINCREMENT, score INTEGER, learn_at TEXT, lesson_number INTEGER, cat_id INTEGER, total_ques INTEGER);
INSERT INTO Test_Other_Lesson (lesson_number, score, cat_id, total_ques) VALUES
(1, 0, 1, 3),
(2, 0, 1, 3),
(1, 0, 2, 3),
(2, 0, 2, 3),
(1, 0, 3, 3),
(2, 0, 3, 3);
CREATE TABLE Test_Other (Id INTEGER PRIMARY KEY AUTOINCREMENT, test_number INTEGER, question TEXT, answer TEXT, option1 TEXT, option2 TEXT, option3 TEXT, option4 TEXT, cat_id INTEGER);
INSERT INTO Test_Other (test_number, question, answer, option1, option2, option3, option4, cat_id) VALUES
(1, 'Choose the correct sentence.', 'He doesn''t like tea.', 'He don''t like tea.', 'He doesn''t like tea.', 'He not like tea.', 'He doesn''t likes tea.', 1),
(1, 'Choose the correct sentence.', 'I agree.', 'I am agree.', 'I agree.', 'I agreeing.', 'I does agree.', 1),
(1, 'Choose the correct sentence.', 'She can sing.', 'She can sings.', 'She can to sing.', 'She can sing.', 'She cans sing.', 1),
(2, 'Choose the correct sentence.', 'We were late.', 'We was late.', 'We were late.', 'We is late.', 'We be late.', 1),
(2, 'Choose the correct sentence.', 'There are many cars.', 'There is many cars.', 'There are many cars.', 'There be many cars.', 'There many cars.', 1),
(2, 'Choose the correct sentence.', 'I saw him yesterday.', 'I have seen him yesterday.', 'I saw him yesterday.', 'I see him yesterday.', 'I seeing him yesterday.', 1),
(1, 'Find the incorrect word: ''She have two brothers.''', 'have', 'She', 'have', 'two', 'brothers', 2),
(1, 'Find the incorrect word: ''They goes to work by bus.''', 'goes', 'They', 'goes', 'work', 'bus', 2),
(1, 'Find the incorrect word: ''He is more taller than me.''', 'more', 'He', 'is', 'more', 'than', 2),
(2, 'Find the incorrect word: ''I am boring in this class.''', 'boring', 'I', 'am', 'boring', 'class', 2),
(2, 'Find the incorrect word: ''She did not went home.''', 'went', 'She', 'did', 'not', 'went', 2),
(2, 'Find the incorrect word: ''The news are good.''', 'are', 'The', 'news', 'are', 'good', 2),
(1, 'Synonym of ''big''', 'large', 'small', 'large', 'thin', 'short', 3),
(1, 'Synonym of ''fast''', 'quick', 'quick', 'slow', 'late', 'weak', 3),
(1, 'Synonym of ''happy''', 'glad', 'sad', 'angry', 'glad', 'tired', 3),
(2, 'Synonym of ''begin''', 'start', 'end', 'start', 'stop', 'close', 3),
(2, 'Synonym of ''difficult''', 'hard', 'easy', 'simple', 'hard', 'soft', 3),
(2, 'Synonym of ''smart''', 'clever', 'clever', 'lazy', 'rude', 'dull', 3);
CREATE TABLE ListeningNew (Id INTEGER PRIMARY KEY AUTOINCREMENT, CONTENT TEXT, AUDIO TEXT, NAME TEXT, VOCA TEXT, QUESTION TEXT, ANS TEXT, TYPE TEXT);
INSERT INTO ListeningNew (NAME, CONTENT, AUDIO, VOCA, QUESTION, ANS, TYPE) VALUES
('At the Cafe', '<p>A: Good morning, what can I get you?<br>B: A cup of coffee and a croissant, please.<br>A: That''s four dollars.</p>', 'cafe.mp3', '<b>croissant</b>: a kind of bread roll', '{"data0":{"quiz":"What does the customer order?","ans":{"1":"Tea and cake","2":"Coffee and a croissant","3":"Juice","4":"A sandwich"}},"data1":{"quiz":"How much does it cost?","ans":{"1":"Two dollars","2":"Three dollars","3":"Four dollars","4":"Five dollars"}}}', '{0:2,1:3}', 'Daily Life'),
('Shopping for Shoes', '<p>A: Can I try these shoes in size nine?<br>B: Sure, here you are. They are on sale today.</p>', 'shoes.mp3', '0', '{"data0":{"quiz":"What size does the customer want?","ans":{"1":"Seven","2":"Eight","3":"Nine","4":"Ten"}},"data1":{"quiz":"What is special today?","ans":{"1":"The shoes are on sale","2":"The shop is closed","3":"A new shop opens","4":"Nothing"}}}', '{0:3,1:1}', 'Daily Life'),
('At the Airport', '<p>Passengers on flight 204 to London, please go to gate 12. Boarding starts in ten minutes.</p>', 'airport.mp3', '<b>boarding</b>: getting on a plane', '{"data0":{"quiz":"Where is the flight going?","ans":{"1":"Paris","2":"London","3":"Rome","4":"Tokyo"}},"data1":{"quiz":"Which gate should passengers go to?","ans":{"1":"Gate 2","2":"Gate 10","3":"Gate 12","4":"Gate 20"}}}', '{0:2,1:3}', 'Travel');
CREATE TABLE ListeningToefl (Id INTEGER PRIMARY KEY AUTOINCREMENT, CONTENT TEXT, AUDIO TEXT, NAME TEXT, VOCA TEXT, QUESTION TEXT, ANS TEXT, TYPE TEXT);
INSERT INTO ListeningToefl (NAME, CONTENT, AUDIO, VOCA, QUESTION, ANS, TYPE) VALUES
('The Water Cycle', '<p>Today we will talk about the water cycle. Water evaporates from the oceans, forms clouds and falls back as rain.</p>', 'toefl/water_cycle.mp3', '<b>evaporate</b>: to turn from liquid into gas', '{"data0":{"quiz":"What is the lecture about?","ans":{"1":"The water cycle","2":"Ocean animals","3":"Weather maps","4":"Rivers"}},"data1":{"quiz":"What falls back as rain?","ans":{"1":"Sand","2":"Water","3":"Salt","4":"Ice"}}}', '{0:1,1:2}', 'Lectures'),
('Library Card', '<p>Student: Hi, I lost my library card.<br>Librarian: No problem, a new one costs five dollars.</p>', 'toefl/library_card.mp3', '0', '{"data0":{"quiz":"What did the student lose?","ans":{"1":"A book","2":"A library card","3":"A phone","4":"A key"}},"data1":{"quiz":"How much is a new card?","ans":{"1":"Free","2":"One dollar","3":"Five dollars","4":"Ten dollars"}}}', '{0:2,1:3}', 'Conversations');
CREATE TABLE Listening (Id INTEGER PRIMARY KEY AUTOINCREMENT, content TEXT, audio TEXT, title TEXT, favorite INTEGER, TYPE TEXT);
INSERT INTO Listening (title, content, audio, favorite, TYPE) VALUES
('Introducing Yourself', '<p>Hello, my name is Lan. I am a student from Hanoi. I like reading and music.</p>', 'http://127.0.0.1:8080/audio/introduce.mp3', 0, 'General'),
('The Weather Today', '<p>Today it will be sunny in the morning and rainy in the afternoon. Take an umbrella.</p>', 'http://127.0.0.1:8080/audio/weather.mp3', 0, 'General');
CREATE TABLE Translate (Id INTEGER PRIMARY KEY AUTOINCREMENT, lang TEXT, text_en TEXT, text_translate TEXT);
INSERT INTO Translate (lang, text_en, text_translate) VALUES
('vi', 'question: she ___ to school every day.', 'câu hỏi: cô ấy ___ đến trường mỗi ngày.'),
('vi', 'go', 'đi'),
('vi', 'goes', 'đi (ngôi thứ ba số ít)'),
('vi', 'going', 'đang đi'),
('vi', 'gone', 'đã đi');
CREATE TABLE Grammar_Doc_Rules (Id INTEGER PRIMARY KEY AUTOINCREMENT, title TEXT, content TEXT, liked INTEGER);
CREATE TABLE Grammar_Doc_Tenses (Id INTEGER PRIMARY KEY AUTOINCREMENT, title TEXT, content TEXT, liked INTEGER);
CREATE TABLE Grammar_Doc_Use (Id INTEGER PRIMARY KEY AUTOINCREMENT, title TEXT, content TEXT, liked INTEGER);
CREATE TABLE Grammar_Exp (Id INTEGER PRIMARY KEY AUTOINCREMENT, title TEXT, content TEXT, liked INTEGER);
CREATE TABLE Grammar_Exp_Phrases (Id INTEGER PRIMARY KEY AUTOINCREMENT, explaination TEXT, sentence TEXT, TopicId TEXT);
CREATE TABLE Grammar_Question (Id INTEGER PRIMARY KEY AUTOINCREMENT, question TEXT, hint TEXT, correctAnswer TEXT, answers TEXT, topicId TEXT);
INSERT INTO Grammar_Question (question, answers, correctAnswer, hint, topicId) VALUES
('I ___ a student.', 'is;;am;;are;;be', '2', 'Use ''am'' with ''I''.', '1'),
('They ___ in Paris last year.', 'are;;is;;were;;was', '3', 'Past tense of ''are''.', '1'),
('She ___ tennis every Sunday.', 'play;;plays;;playing;;played', '2', 'Present simple, third person.', '1');
CREATE TABLE Grammar1_Question (Id INTEGER PRIMARY KEY AUTOINCREMENT, question TEXT, hint TEXT, correctAnswer TEXT, answers TEXT, topicId TEXT);
CREATE TABLE Grammar_Topic (Id INTEGER PRIMARY KEY AUTOINCREMENT, title TEXT, topic TEXT, totalQues INTEGER, score INTEGER, learnAt TEXT);
CREATE TABLE Grammar1_Topic (Id INTEGER PRIMARY KEY AUTOINCREMENT, title TEXT, topic TEXT, totalQues INTEGER, score INTEGER, learnAt TEXT);
CREATE TABLE EssaysFull (Id INTEGER PRIMARY KEY AUTOINCREMENT, title TEXT, liked INTEGER, type TEXT, content TEXT);
CREATE TABLE Essays_Pro_Content (Id INTEGER PRIMARY KEY AUTOINCREMENT, title TEXT, content TEXT, liked INTEGER, topic INTEGER, words TEXT, topicSub TEXT);
CREATE TABLE Essays_Pro_Topic (Id INTEGER PRIMARY KEY AUTOINCREMENT, title TEXT, topic INTEGER, totalContent INTEGER);
CREATE TABLE Essays_Pro_Words (Id INTEGER PRIMARY KEY AUTOINCREMENT, word TEXT, define TEXT, liked INTEGER);
