/*
 * Holds int constants in a final class that can't be instantiated, and the field names spell their
 * values in hexadecimal after the prefix. Every field is static, final and set from an int
 * literal, so each is a compile-time constant that javac copies into any class reading it. Editing
 * a value here therefore changes nothing in callers already compiled until they are rebuilt. The
 * class has no methods, so it has no call order and no mutable state.
 */
package com.zalviren.carbon;

/**
 * The class is final and its only constructor is private, so it can't be subclassed or
 * instantiated. Callers reach the fields only as R$string.name. The dollar sign is an ordinary
 * identifier character here, so this is a top-level class and not a nested one.
 */
public final class R$string {
    /**
     * Worked example of the naming: 0x7f130057 = 0x7f130000 + 0x57 = 2131951616 + 87 = 2131951703,
     * which is the literal assigned here. Integer.toHexString(2131951703) returns "7f130057".
     */
    public static final int string_7f130057 = 2131951703;
    public static final int string_7f1300ac = 2131951788;
    public static final int string_7f13013e = 2131951934;
    /**
     * The suffix alone fixes the value. 0x373 is 3*256 + 7*16 + 3 = 883, and 2131951616 + 883 =
     * 2131952499. A field renamed so that its suffix no longer matches its literal would break
     * that lookup by hex.
     */
    public static final int string_7f130373 = 2131952499;
    public static final int string_7f130471 = 2131952753;
    public static final int string_7f1304e9 = 2131952873;
    public static final int string_7f13053f = 2131952959;
    public static final int string_7f13059b = 2131953051;
    /**
     * The eight lines above rise in value (0x57, 0xac, 0x13e, 0x373, 0x471, 0x4e9, 0x53f, 0x59b),
     * and this line drops back to 0x58. Declaration order is not numeric order, so find a value by
     * name or by value, not by its position in the list.
     */
    public static final int string_7f130058 = 2131951704;
    public static final int string_7f1300b4 = 2131951796;
    public static final int string_7f13013f = 2131951935;
    public static final int string_7f130374 = 2131952500;
    public static final int string_7f130476 = 2131952758;
    public static final int string_7f1304ea = 2131952874;
    public static final int string_7f130540 = 2131952960;
    public static final int string_7f13059c = 2131953052;
    public static final int string_7f130059 = 2131951705;
    public static final int string_7f1300b5 = 2131951797;
    public static final int string_7f130140 = 2131951936;
    public static final int string_7f130377 = 2131952503;
    public static final int string_7f13048d = 2131952781;
    public static final int string_7f1304ec = 2131952876;
    public static final int string_7f130542 = 2131952962;
    public static final int string_7f13059f = 2131953055;
    public static final int string_7f13005a = 2131951706;
    public static final int string_7f1300b6 = 2131951798;
    public static final int string_7f130141 = 2131951937;
    public static final int string_7f13037d = 2131952509;
    public static final int string_7f13048e = 2131952782;
    public static final int string_7f1304ed = 2131952877;
    public static final int string_7f130543 = 2131952963;
    public static final int string_7f1305a0 = 2131953056;
    public static final int string_7f13005b = 2131951707;
    public static final int string_7f1300bc = 2131951804;
    public static final int string_7f130143 = 2131951939;
    public static final int string_7f130380 = 2131952512;
    public static final int string_7f13048f = 2131952783;
    public static final int string_7f1304f0 = 2131952880;
    public static final int string_7f130544 = 2131952964;
    public static final int string_7f1305a1 = 2131953057;
    public static final int string_7f13005c = 2131951708;
    public static final int string_7f1300bd = 2131951805;
    public static final int string_7f130144 = 2131951940;
    public static final int string_7f130381 = 2131952513;
    public static final int string_7f130491 = 2131952785;
    public static final int string_7f1304f1 = 2131952881;
    public static final int string_7f130545 = 2131952965;
    public static final int string_7f1305a2 = 2131953058;
    public static final int string_7f13005d = 2131951709;
    public static final int string_7f1300c0 = 2131951808;
    public static final int string_7f130145 = 2131951941;
    public static final int string_7f130383 = 2131952515;
    public static final int string_7f130493 = 2131952787;
    public static final int string_7f1304f2 = 2131952882;
    public static final int string_7f130546 = 2131952966;
    /**
     * 0x5a3 is 1443, so the value is 2131951616 + 1443 = 2131953059. This still fits in a positive
     * int: Integer.MAX_VALUE is 2147483647, which leaves 15530588 to spare, so comparing and
     * sorting these values works as for any positive int.
     */
    public static final int string_7f1305a3 = 2131953059;
    public static final int string_7f13005e = 2131951710;
    public static final int string_7f1300c1 = 2131951809;
    public static final int string_7f13014a = 2131951946;
    public static final int string_7f130384 = 2131952516;
    public static final int string_7f130494 = 2131952788;
    public static final int string_7f1304f3 = 2131952883;
    public static final int string_7f130547 = 2131952967;
    public static final int string_7f13005f = 2131951711;
    public static final int string_7f1300cc = 2131951820;
    public static final int string_7f13014b = 2131951947;
    public static final int string_7f130385 = 2131952517;
    public static final int string_7f130496 = 2131952790;
    public static final int string_7f1304f4 = 2131952884;
    public static final int string_7f130548 = 2131952968;
    public static final int string_7f130060 = 2131951712;
    public static final int string_7f1300d4 = 2131951828;
    public static final int string_7f13014c = 2131951948;
    public static final int string_7f130389 = 2131952521;
    public static final int string_7f130497 = 2131952791;
    public static final int string_7f1304f7 = 2131952887;
    public static final int string_7f130549 = 2131952969;
    public static final int string_7f130061 = 2131951713;
    public static final int string_7f1300d7 = 2131951831;
    public static final int string_7f13014d = 2131951949;
    public static final int string_7f13038a = 2131952522;
    public static final int string_7f130498 = 2131952792;
    public static final int string_7f1304fa = 2131952890;
    /**
     * 0x550 is 5*256 + 5*16 = 1360, giving 2131951616 + 1360 = 2131952976.
     */
    public static final int string_7f130550 = 2131952976;
    public static final int string_7f130062 = 2131951714;
    public static final int string_7f1300d8 = 2131951832;
    public static final int string_7f13014e = 2131951950;
    public static final int string_7f13038b = 2131952523;
    public static final int string_7f1304a1 = 2131952801;
    public static final int string_7f1304fb = 2131952891;
    public static final int string_7f13055d = 2131952989;
    public static final int string_7f130063 = 2131951715;
    public static final int string_7f1300da = 2131951834;
    public static final int string_7f13014f = 2131951951;
    public static final int string_7f13038c = 2131952524;
    public static final int string_7f1304a2 = 2131952802;
    public static final int string_7f1304fc = 2131952892;
    public static final int string_7f13055e = 2131952990;
    public static final int string_7f130064 = 2131951716;
    public static final int string_7f1300de = 2131951838;
    public static final int string_7f130151 = 2131951953;
    public static final int string_7f13038d = 2131952525;
    public static final int string_7f1304a3 = 2131952803;
    public static final int string_7f1304fd = 2131952893;
    public static final int string_7f130560 = 2131952992;
    public static final int string_7f130065 = 2131951717;
    public static final int string_7f1300df = 2131951839;
    public static final int string_7f130152 = 2131951954;
    public static final int string_7f13038e = 2131952526;
    public static final int string_7f1304a4 = 2131952804;
    public static final int string_7f1304fe = 2131952894;
    public static final int string_7f130561 = 2131952993;
    public static final int string_7f130066 = 2131951718;
    public static final int string_7f1300e0 = 2131951840;
    public static final int string_7f130153 = 2131951955;
    public static final int string_7f13038f = 2131952527;
    public static final int string_7f1304a6 = 2131952806;
    public static final int string_7f130500 = 2131952896;
    public static final int string_7f130562 = 2131952994;
    public static final int string_7f130067 = 2131951719;
    public static final int string_7f1300e4 = 2131951844;
    public static final int string_7f13015d = 2131951965;
    public static final int string_7f130390 = 2131952528;
    public static final int string_7f1304a8 = 2131952808;
    public static final int string_7f130501 = 2131952897;
    public static final int string_7f130563 = 2131952995;
    public static final int string_7f130068 = 2131951720;
    public static final int string_7f1300e6 = 2131951846;
    public static final int string_7f13015e = 2131951966;
    /**
     * The hex letters in the names are lower case, the same form Integer.toHexString prints. 0x3b9
     * = 3*256 + 11*16 + 9 = 953, and 2131951616 + 953 = 2131952569.
     */
    public static final int string_7f1303b9 = 2131952569;
    public static final int string_7f1304ab = 2131952811;
    public static final int string_7f130502 = 2131952898;
    public static final int string_7f130564 = 2131952996;
    public static final int string_7f130069 = 2131951721;
    public static final int string_7f1300fd = 2131951869;
    public static final int string_7f13015f = 2131951967;
    public static final int string_7f1303bf = 2131952575;
    public static final int string_7f1304b0 = 2131952816;
    public static final int string_7f130504 = 2131952900;
    public static final int string_7f130565 = 2131952997;
    public static final int string_7f13006a = 2131951722;
    public static final int string_7f1300fe = 2131951870;
    public static final int string_7f130160 = 2131951968;
    public static final int string_7f1303c8 = 2131952584;
    public static final int string_7f1304b2 = 2131952818;
    public static final int string_7f130505 = 2131952901;
    public static final int string_7f130569 = 2131953001;
    public static final int string_7f13006b = 2131951723;
    public static final int string_7f1300ff = 2131951871;
    public static final int string_7f130165 = 2131951973;
    public static final int string_7f1303c9 = 2131952585;
    public static final int string_7f1304b3 = 2131952819;
    public static final int string_7f130506 = 2131952902;
    public static final int string_7f13056a = 2131953002;
    public static final int string_7f13006c = 2131951724;
    /**
     * The suffix carries across a hex digit boundary here. 0x7f1300ff, three lines above, holds
     * 2131951871, and 0x101 = 257 gives 2131951873. The value rises only by the difference between
     * the suffixes, even though two name digits change.
     */
    public static final int string_7f130101 = 2131951873;
    public static final int string_7f130166 = 2131951974;
    public static final int string_7f1303cc = 2131952588;
    public static final int string_7f1304b5 = 2131952821;
    public static final int string_7f130507 = 2131952903;
    public static final int string_7f13056b = 2131953003;
    /**
     * No field is named string_7f13006d, so the values step by two from string_7f13006c
     * (2131951724) to this one (2131951726). Don't derive one field's value from another by adding
     * an offset; read each field by its name.
     */
    public static final int string_7f13006e = 2131951726;
    public static final int string_7f130102 = 2131951874;
    public static final int string_7f130167 = 2131951975;
    public static final int string_7f1303cd = 2131952589;
    public static final int string_7f1304b6 = 2131952822;
    public static final int string_7f130508 = 2131952904;
    public static final int string_7f13056c = 2131953004;
    public static final int string_7f13006f = 2131951727;
    public static final int string_7f130103 = 2131951875;
    public static final int string_7f13016a = 2131951978;
    public static final int string_7f1303ce = 2131952590;
    public static final int string_7f1304b7 = 2131952823;
    public static final int string_7f130509 = 2131952905;
    public static final int string_7f13056d = 2131953005;
    public static final int string_7f130070 = 2131951728;
    public static final int string_7f130104 = 2131951876;
    public static final int string_7f13016b = 2131951979;
    public static final int string_7f1303cf = 2131952591;
    public static final int string_7f1304b8 = 2131952824;
    public static final int string_7f13050a = 2131952906;
    public static final int string_7f13056e = 2131953006;
    public static final int string_7f130071 = 2131951729;
    public static final int string_7f130105 = 2131951877;
    public static final int string_7f13016d = 2131951981;
    public static final int string_7f1303d4 = 2131952596;
    public static final int string_7f1304b9 = 2131952825;
    public static final int string_7f13050b = 2131952907;
    public static final int string_7f13056f = 2131953007;
    /**
     * 0x1c is 28, so the value is 2131951616 + 28 = 2131951644. It is lower than every field
     * declared above it, which again shows that position in the list carries no ordering.
     */
    public static final int string_7f13001c = 2131951644;
    public static final int string_7f130072 = 2131951730;
    public static final int string_7f130106 = 2131951878;
    /**
     * These fields are constant expressions, so they can serve as case labels in a switch over an
     * int. A switch that used two fields holding the same value as labels would fail to compile
     * with a duplicate-label error.
     */
    public static final int string_7f1301a5 = 2131952037;
    public static final int string_7f1303d5 = 2131952597;
    public static final int string_7f1304ba = 2131952826;
    public static final int string_7f13050e = 2131952910;
    public static final int string_7f130571 = 2131953009;
    public static final int string_7f13001d = 2131951645;
    public static final int string_7f130073 = 2131951731;
    public static final int string_7f130108 = 2131951880;
    public static final int string_7f1301a6 = 2131952038;
    public static final int string_7f1303e4 = 2131952612;
    public static final int string_7f1304bb = 2131952827;
    public static final int string_7f13050f = 2131952911;
    public static final int string_7f130572 = 2131953010;
    public static final int string_7f130023 = 2131951651;
    public static final int string_7f130074 = 2131951732;
    public static final int string_7f130109 = 2131951881;
    public static final int string_7f1301a7 = 2131952039;
    public static final int string_7f1303e6 = 2131952614;
    public static final int string_7f1304bc = 2131952828;
    public static final int string_7f130512 = 2131952914;
    public static final int string_7f130574 = 2131953012;
    public static final int string_7f130024 = 2131951652;
    public static final int string_7f130075 = 2131951733;
    public static final int string_7f13010a = 2131951882;
    public static final int string_7f1301a8 = 2131952040;
    public static final int string_7f1303e8 = 2131952616;
    public static final int string_7f1304bf = 2131952831;
    public static final int string_7f130513 = 2131952915;
    public static final int string_7f130575 = 2131953013;
    public static final int string_7f130026 = 2131951654;
    public static final int string_7f130076 = 2131951734;
    public static final int string_7f13010b = 2131951883;
    public static final int string_7f1301b1 = 2131952049;
    public static final int string_7f1303e9 = 2131952617;
    public static final int string_7f1304c0 = 2131952832;
    public static final int string_7f130514 = 2131952916;
    public static final int string_7f130576 = 2131953014;
    public static final int string_7f130027 = 2131951655;
    public static final int string_7f130077 = 2131951735;
    public static final int string_7f13010c = 2131951884;
    public static final int string_7f1301b2 = 2131952050;
    /**
     * 0x44a = 4*256 + 4*16 + 10 = 1098, so the value is 2131951616 + 1098 = 2131952714.
     */
    public static final int string_7f13044a = 2131952714;
    public static final int string_7f1304c1 = 2131952833;
    public static final int string_7f130516 = 2131952918;
    public static final int string_7f130578 = 2131953016;
    public static final int string_7f13002c = 2131951660;
    public static final int string_7f130078 = 2131951736;
    public static final int string_7f13010d = 2131951885;
    public static final int string_7f1301b3 = 2131952051;
    public static final int string_7f13044b = 2131952715;
    public static final int string_7f1304c2 = 2131952834;
    public static final int string_7f130519 = 2131952921;
    public static final int string_7f13057a = 2131953018;
    public static final int string_7f13002d = 2131951661;
    public static final int string_7f130079 = 2131951737;
    public static final int string_7f13010e = 2131951886;
    public static final int string_7f1301b4 = 2131952052;
    public static final int string_7f13044c = 2131952716;
    public static final int string_7f1304c3 = 2131952835;
    public static final int string_7f13051a = 2131952922;
    public static final int string_7f13057b = 2131953019;
    public static final int string_7f130031 = 2131951665;
    public static final int string_7f13007d = 2131951741;
    public static final int string_7f13010f = 2131951887;
    public static final int string_7f1301b5 = 2131952053;
    public static final int string_7f13044d = 2131952717;
    public static final int string_7f1304c4 = 2131952836;
    public static final int string_7f13051f = 2131952927;
    public static final int string_7f13057c = 2131953020;
    public static final int string_7f130032 = 2131951666;
    public static final int string_7f13007f = 2131951743;
    public static final int string_7f130110 = 2131951888;
    public static final int string_7f1301b7 = 2131952055;
    public static final int string_7f13044e = 2131952718;
    public static final int string_7f1304c5 = 2131952837;
    public static final int string_7f130522 = 2131952930;
    public static final int string_7f13057e = 2131953022;
    public static final int string_7f13003c = 2131951676;
    public static final int string_7f130080 = 2131951744;
    public static final int string_7f130113 = 2131951891;
    public static final int string_7f1301bd = 2131952061;
    public static final int string_7f13044f = 2131952719;
    public static final int string_7f1304c6 = 2131952838;
    public static final int string_7f130523 = 2131952931;
    public static final int string_7f13057f = 2131953023;
    public static final int string_7f130044 = 2131951684;
    public static final int string_7f130081 = 2131951745;
    public static final int string_7f130115 = 2131951893;
    public static final int string_7f1301c0 = 2131952064;
    public static final int string_7f130455 = 2131952725;
    public static final int string_7f1304c9 = 2131952841;
    public static final int string_7f130524 = 2131952932;
    public static final int string_7f130580 = 2131953024;
    public static final int string_7f130046 = 2131951686;
    public static final int string_7f130089 = 2131951753;
    public static final int string_7f130118 = 2131951896;
    public static final int string_7f1301c2 = 2131952066;
    public static final int string_7f130456 = 2131952726;
    public static final int string_7f1304ca = 2131952842;
    public static final int string_7f130526 = 2131952934;
    public static final int string_7f130581 = 2131953025;
    public static final int string_7f13004a = 2131951690;
    public static final int string_7f13008b = 2131951755;
    public static final int string_7f13011b = 2131951899;
    /**
     * The shared prefix 0x7f13 fills the top 16 bits, so value >>> 16 gives 0x7f13 = 32531 for
     * these fields. value & 0xFFFF gives the suffix, which is 0x1cc = 460 here, and 2131951616 +
     * 460 = 2131952076.
     */
    public static final int string_7f1301cc = 2131952076;
    public static final int string_7f130457 = 2131952727;
    public static final int string_7f1304cb = 2131952843;
    public static final int string_7f130527 = 2131952935;
    public static final int string_7f130582 = 2131953026;
    public static final int string_7f13004b = 2131951691;
    public static final int string_7f13008d = 2131951757;
    public static final int string_7f13011e = 2131951902;
    public static final int string_7f1301cd = 2131952077;
    public static final int string_7f130458 = 2131952728;
    public static final int string_7f1304ce = 2131952846;
    public static final int string_7f130528 = 2131952936;
    public static final int string_7f130587 = 2131953031;
    public static final int string_7f13004c = 2131951692;
    public static final int string_7f13008f = 2131951759;
    public static final int string_7f13011f = 2131951903;
    public static final int string_7f1301d3 = 2131952083;
    public static final int string_7f130459 = 2131952729;
    public static final int string_7f1304cf = 2131952847;
    public static final int string_7f130529 = 2131952937;
    public static final int string_7f130589 = 2131953033;
    public static final int string_7f13004d = 2131951693;
    public static final int string_7f130090 = 2131951760;
    public static final int string_7f130125 = 2131951909;
    public static final int string_7f1301d5 = 2131952085;
    public static final int string_7f13045a = 2131952730;
    public static final int string_7f1304d0 = 2131952848;
    public static final int string_7f13052a = 2131952938;
    public static final int string_7f13058f = 2131953039;
    public static final int string_7f13004e = 2131951694;
    public static final int string_7f130092 = 2131951762;
    public static final int string_7f130126 = 2131951910;
    public static final int string_7f1301e3 = 2131952099;
    public static final int string_7f13045b = 2131952731;
    public static final int string_7f1304d1 = 2131952849;
    public static final int string_7f13052d = 2131952941;
    public static final int string_7f130590 = 2131953040;
    public static final int string_7f13004f = 2131951695;
    public static final int string_7f130093 = 2131951763;
    public static final int string_7f130127 = 2131951911;
    public static final int string_7f1301e5 = 2131952101;
    public static final int string_7f13045d = 2131952733;
    public static final int string_7f1304d3 = 2131952851;
    public static final int string_7f13052e = 2131952942;
    public static final int string_7f130591 = 2131953041;
    public static final int string_7f130050 = 2131951696;
    public static final int string_7f130094 = 2131951764;
    public static final int string_7f130130 = 2131951920;
    /**
     * 0x1ed = 256 + 14*16 + 13 = 493, so the value is 2131951616 + 493 = 2131952109.
     */
    public static final int string_7f1301ed = 2131952109;
    public static final int string_7f13045e = 2131952734;
    public static final int string_7f1304d6 = 2131952854;
    public static final int string_7f13052f = 2131952943;
    public static final int string_7f130592 = 2131953042;
    public static final int string_7f130051 = 2131951697;
    public static final int string_7f130095 = 2131951765;
    public static final int string_7f130134 = 2131951924;
    public static final int string_7f1301ee = 2131952110;
    public static final int string_7f13045f = 2131952735;
    public static final int string_7f1304dc = 2131952860;
    public static final int string_7f130530 = 2131952944;
    public static final int string_7f130593 = 2131953043;
    public static final int string_7f130052 = 2131951698;
    public static final int string_7f130097 = 2131951767;
    public static final int string_7f130136 = 2131951926;
    public static final int string_7f1301f0 = 2131952112;
    public static final int string_7f130463 = 2131952739;
    public static final int string_7f1304df = 2131952863;
    public static final int string_7f130531 = 2131952945;
    public static final int string_7f130594 = 2131953044;
    public static final int string_7f130053 = 2131951699;
    public static final int string_7f130098 = 2131951768;
    public static final int string_7f130138 = 2131951928;
    public static final int string_7f1301f1 = 2131952113;
    public static final int string_7f130467 = 2131952743;
    public static final int string_7f1304e0 = 2131952864;
    public static final int string_7f130532 = 2131952946;
    public static final int string_7f130595 = 2131953045;
    public static final int string_7f130054 = 2131951700;
    public static final int string_7f1300a3 = 2131951779;
    public static final int string_7f130139 = 2131951929;
    public static final int string_7f1301f3 = 2131952115;
    public static final int string_7f13046a = 2131952746;
    public static final int string_7f1304e1 = 2131952865;
    public static final int string_7f130535 = 2131952949;
    public static final int string_7f130596 = 2131953046;
    public static final int string_7f130055 = 2131951701;
    public static final int string_7f1300a4 = 2131951780;
    public static final int string_7f13013a = 2131951930;
    /**
     * 0x371 = 881 gives 2131952497. It is declared near the end although it is two below 0x373
     * (2131952499) near the top, and 0x372 lies between them. Any sorted view of these values has
     * to be built by sorting, not by reading the declarations in order.
     */
    public static final int string_7f130371 = 2131952497;
    public static final int string_7f13046d = 2131952749;
    public static final int string_7f1304e2 = 2131952866;
    public static final int string_7f130538 = 2131952952;
    public static final int string_7f130597 = 2131953047;
    public static final int string_7f130056 = 2131951702;
    public static final int string_7f1300ab = 2131951787;
    public static final int string_7f13013b = 2131951931;
    public static final int string_7f130372 = 2131952498;
    public static final int string_7f13046f = 2131952751;
    public static final int string_7f1304e3 = 2131952867;
    public static final int string_7f130539 = 2131952953;
    /**
     * 0x598 = 1432 gives 2131951616 + 1432 = 2131953048. A new field can go anywhere in the list,
     * because each value comes only from its own literal and not from its position.
     */
    public static final int string_7f130598 = 2131953048;

    /**
     * The constructor has an empty body and the class declares no other constructor. So new
     * R$string() compiles only inside this class, and the class serves only to hold its static
     * fields.
     */
    private R$string() {
    }
}
