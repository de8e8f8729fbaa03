package com.example.neerajsharma.yaantra.DataType;

import androidx.fragment.app.Fragment;

/**
 * Mutable holder with no constructor, so each field starts at its Java default until it is set:
 * null for the String and Fragment fields, 0 for the int fields and false for the boolean fields.
 * Setters store their argument without any check, so a getter can return null and callers must
 * allow for it.
 */
public class ItemDetails {
    String value1;
    String value2;
    String value3;
    String value4;
    String value5;
    String value6;
    String value7;
    String value8;
    String value9;
    String value10;
    String value11;
    String value12;
    String value13;
    String value14;
    String value15;
    String value16;
    String value17;
    String value18;
    String value19;
    String value20;
    String value21;
    String value22;
    String value23;
    /**
     * As an int, value24 reads 0 before setValue24 is called, and that cannot be told apart from
     * an explicit 0.
     */
    int value24;
    String value25;
    String value26;
    String value27;
    String value28;
    String value29;
    String value30;
    String value31;
    String value32;
    String value33;
    String value34;
    /**
     * This is the one String field with an initial value, so getValue194 returns "" instead of
     * null on a new object. There is no setter, so any other value has to come from a direct field
     * write by a class in this package.
     */
    String value194 = "";
    String value35,value36,value37,value38,value39,value40;
    String value41,value42,value43,value44,value45,value46,value47,value48,value49,value50;
    /**
     * value59 is an int declared among Strings. It starts at 0 and has its own int setter and
     * getter.
     */
    String value51,value52,value53,value54,value55,value56,value57,value58;int value59;
    String value60,value61,value62,value63,value64,value65,value66,value67,value68,value69;
    /**
     * value72 is also an int in a String row. It starts at 0, so an unset value and an explicit 0
     * look the same.
     */
    String value70,value71;int value72;
    String value73,value74,value75,value76,value77,value78,value79,value80,value81,value82;
    String value83,value84,value85,value86,value87,value88,value89,value90;
    String value91,value92,value93,value94,value95,value96,value97,value98,value99,value100;
    String value101,value102,value103, value104,value105,value106,value107,value108,value109,value110;
    String value111,value112,value113, value114,value115,value116,value117,value118,value119,value120;
    String value121,value122,value123, value124,value125,value126,value127,value128,value129,value130;
    String value131,value132,value133, value134,value135,value136,value137,value138,value139,value140;
    String value141,value142,value143, value144,value145,value146,value147,value148,value149,value150;
    String value151,value152,value153, value154,value155,value156,value157,value158,value159,value160;
    /**
     * value164 holds a Fragment reference, not text. setValue164 and getValue164 pass the same
     * instance through without copying it.
     */
    String value161,value162,value163;Fragment value164;
    String value165,value166,value167, value168,value169,value170,value171,value172,value173,value174;
    String value175,value176,value177, value178,value179,value180,value181,value182,value183,value184;
    String value185,value186,value187, value188,value189,value190,value191,value192,value193;
    /**
     * value195 is the one private field, so it is read and written only through isValue195 and
     * setValue195. Every other field is package-private, so classes in this package can write it
     * directly and bypass its setter.
     */
    private boolean value195 = false;
    /**
     * value196 defaults to false like value195. Because it is package-private, code in this
     * package can also change it without calling setValue196.
     */
    boolean value196 = false;

    /**
     * The accessors follow no numeric order, so look them up by name, not by position.
     */
    public String getValue65() {
        return value65;
    }

    public String getValue150() {
        return value150;
    }

    public String getValue35() {
        return value35;
    }

    /**
     * Returns false on a new object until setValue195(true) is called.
     */
    public boolean isValue195() {
        return value195;
    }

    public void setValue9(String value9) {
        this.value9 = value9;
    }

    public void setValue7(String value7) {
        this.value7 = value7;
    }

    public void setValue36(String value36) {
        this.value36 = value36;
    }

    public String getValue85() {
        return value85;
    }

    public String getValue51() {
        return value51;
    }

    public String getValue97() {
        return value97;
    }

    public void setValue183(String value183) {
        this.value183 = value183;
    }

    public void setValue119(String value119) {
        this.value119 = value119;
    }

    public void setValue59(int value59) {
        this.value59 = value59;
    }

    public void setValue20(String value20) {
        this.value20 = value20;
    }

    public String getValue52() {
        return value52;
    }

    public String getValue61() {
        return value61;
    }

    public String getValue105() {
        return value105;
    }

    public void setValue31(String value31) {
        this.value31 = value31;
    }

    public void setValue107(String value107) {
        this.value107 = value107;
    }

    public void setValue84(String value84) {
        this.value84 = value84;
    }

    public void setValue120(String value120) {
        this.value120 = value120;
    }

    public String getValue56() {
        return value56;
    }

    public String getValue64() {
        return value64;
    }

    public String getValue28() {
        return value28;
    }

    public void setValue42(String value42) {
        this.value42 = value42;
    }

    public void setValue111(String value111) {
        this.value111 = value111;
    }

    public void setValue23(String value23) {
        this.value23 = value23;
    }

    public void setValue180(String value180) {
        this.value180 = value180;
    }

    public String getValue75() {
        return value75;
    }

    public String getValue67() {
        return value67;
    }

    public String getValue128() {
        return value128;
    }

    public void setValue8(String value8) {
        this.value8 = value8;
    }

    public void setValue115(String value115) {
        this.value115 = value115;
    }

    public void setValue53(String value53) {
        this.value53 = value53;
    }

    public void setValue132(String value132) {
        this.value132 = value132;
    }

    public String getValue78() {
        return value78;
    }

    public String getValue11() {
        return value11;
    }

    public String getValue171() {
        return value171;
    }

    public void setValue49(String value49) {
        this.value49 = value49;
    }

    public void setValue73(String value73) {
        this.value73 = value73;
    }

    public void setValue22(String value22) {
        this.value22 = value22;
    }

    public void setValue148(String value148) {
        this.value148 = value148;
    }

    public String getValue15() {
        return value15;
    }

    public String getValue106() {
        return value106;
    }

    public String getValue12() {
        return value12;
    }

    public void setValue88(String value88) {
        this.value88 = value88;
    }

    public void setValue186(String value186) {
        this.value186 = value186;
    }

    public void setValue79(String value79) {
        this.value79 = value79;
    }

    public void setValue134(String value134) {
        this.value134 = value134;
    }

    public String getValue10() {
        return value10;
    }

    public String getValue160() {
        return value160;
    }

    public String getValue191() {
        return value191;
    }

    public void setValue45(String value45) {
        this.value45 = value45;
    }

    public void setValue127(String value127) {
        this.value127 = value127;
    }

    public void setValue161(String value161) {
        this.value161 = value161;
    }

    public void setValue152(String value152) {
        this.value152 = value152;
    }

    public String getValue193() {
        return value193;
    }

    public String getValue173() {
        return value173;
    }

    public String getValue187() {
        return value187;
    }

    public void setValue83(String value83) {
        this.value83 = value83;
    }

    public void setValue70(String value70) {
        this.value70 = value70;
    }

    public void setValue145(String value145) {
        this.value145 = value145;
    }

    public void setValue138(String value138) {
        this.value138 = value138;
    }

    public String getValue98() {
        return value98;
    }

    public String getValue41() {
        return value41;
    }

    public String getValue189() {
        return value189;
    }

    public void setValue102(String value102) {
        this.value102 = value102;
    }

    public void setValue40(String value40) {
        this.value40 = value40;
    }

    public void setValue192(String value192) {
        this.value192 = value192;
    }

    public void setValue156(String value156) {
        this.value156 = value156;
    }

    public String getValue77() {
        return value77;
    }

    public String getValue89() {
        return value89;
    }

    public String getValue80() {
        return value80;
    }

    public void setValue188(String value188) {
        this.value188 = value188;
    }

    public void setValue58(String value58) {
        this.value58 = value58;
    }

    public void setValue116(String value116) {
        this.value116 = value116;
    }

    public void setValue144(String value144) {
        this.value144 = value144;
    }

    public String getValue44() {
        return value44;
    }

    public String getValue93() {
        return value93;
    }

    public String getValue27() {
        return value27;
    }

    public void setValue72(int value72) {
        this.value72 = value72;
    }

    public void setValue103(String value103) {
        this.value103 = value103;
    }

    public void setValue112(String value112) {
        this.value112 = value112;
    }

    public void setValue113(String value113) {
        this.value113 = value113;
    }

    public String getValue47() {
        return value47;
    }

    public String getValue34() {
        return value34;
    }

    public String getValue63() {
        return value63;
    }

    public void setValue92(String value92) {
        this.value92 = value92;
    }

    public void setValue178(String value178) {
        this.value178 = value178;
    }

    public void setValue96(String value96) {
        this.value96 = value96;
    }

    public void setValue195(boolean value195) {
        this.value195 = value195;
    }

    public String getValue43() {
        return value43;
    }

    public String getValue169() {
        return value169;
    }

    public String getValue90() {
        return value90;
    }

    public void setValue26(String value26) {
        this.value26 = value26;
    }

    public void setValue123(String value123) {
        this.value123 = value123;
    }

    public void setValue100(String value100) {
        this.value100 = value100;
    }

    public void setValue32(String value32) {
        this.value32 = value32;
    }

    public String getValue91() {
        return value91;
    }

    /**
     * Returns the instance last passed to setValue164, or null if none was set.
     */
    public Fragment getValue164() {
        return value164;
    }

    public String getValue87() {
        return value87;
    }

    public void setValue175(String value175) {
        this.value175 = value175;
    }

    public void setValue25(String value25) {
        this.value25 = value25;
    }

    public void setValue108(String value108) {
        this.value108 = value108;
    }

    public void setValue4(String value4) {
        this.value4 = value4;
    }

    public String getValue99() {
        return value99;
    }

    public String getValue57() {
        return value57;
    }

    public String getValue177() {
        return value177;
    }

    public void setValue147(String value147) {
        this.value147 = value147;
    }

    public void setValue135(String value135) {
        this.value135 = value135;
    }

    public void setValue104(String value104) {
        this.value104 = value104;
    }

    public void setValue71(String value71) {
        this.value71 = value71;
    }

    public String getValue95() {
        return value95;
    }

    public String getValue54() {
        return value54;
    }

    public String getValue136() {
        return value136;
    }

    public void setValue184(String value184) {
        this.value184 = value184;
    }

    public void setValue131(String value131) {
        this.value131 = value131;
    }

    public void setValue142(String value142) {
        this.value142 = value142;
    }

    public void setValue74(String value74) {
        this.value74 = value74;
    }

    public String getValue33() {
        return value33;
    }

    public String getValue16() {
        return value16;
    }

    public String getValue3() {
        return value3;
    }

    public void setValue168(String value168) {
        this.value168 = value168;
    }

    public void setValue29(String value29) {
        this.value29 = value29;
    }

    public void setValue48(String value48) {
        this.value48 = value48;
    }

    public void setValue39(String value39) {
        this.value39 = value39;
    }

    public String getValue37() {
        return value37;
    }

    public String getValue7() {
        return value7;
    }

    public String getValue36() {
        return value36;
    }

    public void setValue24(int value24) {
        this.value24 = value24;
    }

    public void setValue21(String value21) {
        this.value21 = value21;
    }

    public void setValue125(String value125) {
        this.value125 = value125;
    }

    public void setValue69(String value69) {
        this.value69 = value69;
    }

    public String getValue1() {
        return value1;
    }

    public int getValue59() {
        return value59;
    }

    public String getValue20() {
        return value20;
    }

    public void setValue179(String value179) {
        this.value179 = value179;
    }

    public void setValue17(String value17) {
        this.value17 = value17;
    }

    public void setValue129(String value129) {
        this.value129 = value129;
    }

    public void setValue66(String value66) {
        this.value66 = value66;
    }

    public String getValue190() {
        return value190;
    }

    public String getValue84() {
        return value84;
    }

    public String getValue120() {
        return value120;
    }

    public void setValue140(String value140) {
        this.value140 = value140;
    }

    public void setValue139(String value139) {
        this.value139 = value139;
    }

    public void setValue133(String value133) {
        this.value133 = value133;
    }

    public void setValue94(String value94) {
        this.value94 = value94;
    }

    public String getValue5() {
        return value5;
    }

    public String getValue23() {
        return value23;
    }

    public String getValue180() {
        return value180;
    }

    public void setValue181(String value181) {
        this.value181 = value181;
    }

    public void setValue146(String value146) {
        this.value146 = value146;
    }

    public void setValue137(String value137) {
        this.value137 = value137;
    }

    public void setValue68(String value68) {
        this.value68 = value68;
    }

    public String getValue9() {
        return value9;
    }

    public String getValue53() {
        return value53;
    }

    public String getValue132() {
        return value132;
    }

    public void setValue149(String value149) {
        this.value149 = value149;
    }

    public void setValue174(String value174) {
        this.value174 = value174;
    }

    public void setValue141(String value141) {
        this.value141 = value141;
    }

    public void setValue38(String value38) {
        this.value38 = value38;
    }

    public String getValue119() {
        return value119;
    }

    public String getValue22() {
        return value22;
    }

    public String getValue148() {
        return value148;
    }

    public void setValue153(String value153) {
        this.value153 = value153;
    }

    public void setValue162(String value162) {
        this.value162 = value162;
    }

    public void setValue110(String value110) {
        this.value110 = value110;
    }

    public void setValue86(String value86) {
        this.value86 = value86;
    }

    public String getValue107() {
        return value107;
    }

    public String getValue79() {
        return value79;
    }

    public String getValue134() {
        return value134;
    }

    public void setValue165(String value165) {
        this.value165 = value165;
    }

    public void setValue170(String value170) {
        this.value170 = value170;
    }

    public void setValue114(String value114) {
        this.value114 = value114;
    }

    public void setValue76(String value76) {
        this.value76 = value76;
    }

    public String getValue111() {
        return value111;
    }

    public String getValue161() {
        return value161;
    }

    public String getValue152() {
        return value152;
    }

    public void setValue62(String value62) {
        this.value62 = value62;
    }

    public void setValue154(String value154) {
        this.value154 = value154;
    }

    public void setValue118(String value118) {
        this.value118 = value118;
    }

    public void setValue82(String value82) {
        this.value82 = value82;
    }

    public void setValue159(String value159) {
        this.value159 = value159;
    }

    public String getValue115() {
        return value115;
    }

    public String getValue145() {
        return value145;
    }

    public String getValue138() {
        return value138;
    }

    public void setValue65(String value65) {
        this.value65 = value65;
    }

    public void setValue55(String value55) {
        this.value55 = value55;
    }

    public void setValue122(String value122) {
        this.value122 = value122;
    }

    public void setValue185(String value185) {
        this.value185 = value185;
    }

    public void setValue151(String value151) {
        this.value151 = value151;
    }

    public String getValue73() {
        return value73;
    }

    public String getValue192() {
        return value192;
    }

    public String getValue156() {
        return value156;
    }

    public void setValue85(String value85) {
        this.value85 = value85;
    }

    public void setValue166(String value166) {
        this.value166 = value166;
    }

    public void setValue126(String value126) {
        this.value126 = value126;
    }

    public void setValue30(String value30) {
        this.value30 = value30;
    }

    public String getValue183() {
        return value183;
    }

    public String getValue127() {
        return value127;
    }

    public String getValue116() {
        return value116;
    }

    public String getValue144() {
        return value144;
    }

    public void setValue52(String value52) {
        this.value52 = value52;
    }

    public void setValue13(String value13) {
        this.value13 = value13;
    }

    public void setValue130(String value130) {
        this.value130 = value130;
    }

    public void setValue46(String value46) {
        this.value46 = value46;
    }

    public String getValue31() {
        return value31;
    }

    public String getValue70() {
        return value70;
    }

    public String getValue112() {
        return value112;
    }

    public String getValue113() {
        return value113;
    }

    public void setValue56(String value56) {
        this.value56 = value56;
    }

    public void setValue158(String value158) {
        this.value158 = value158;
    }

    public void setValue121(String value121) {
        this.value121 = value121;
    }

    public void setValue81(String value81) {
        this.value81 = value81;
    }

    public String getValue42() {
        return value42;
    }

    public String getValue40() {
        return value40;
    }

    public String getValue96() {
        return value96;
    }

    public String getValue4() {
        return value4;
    }

    public void setValue75(String value75) {
        this.value75 = value75;
    }

    public void setValue182(String value182) {
        this.value182 = value182;
    }

    public void setValue60(String value60) {
        this.value60 = value60;
    }

    public void setValue124(String value124) {
        this.value124 = value124;
    }

    public String getValue8() {
        return value8;
    }

    public String getValue58() {
        return value58;
    }

    public String getValue151() {
        return value151;
    }

    public String getValue71() {
        return value71;
    }

    public void setValue78(String value78) {
        this.value78 = value78;
    }

    public void setValue150(String value150) {
        this.value150 = value150;
    }

    public void setValue101(String value101) {
        this.value101 = value101;
    }

    public void setValue172(String value172) {
        this.value172 = value172;
    }

    public String getValue49() {
        return value49;
    }

    public String getValue103() {
        return value103;
    }

    public String getValue100() {
        return value100;
    }

    public String getValue74() {
        return value74;
    }

    public void setValue15(String value15) {
        this.value15 = value15;
    }

    public void setValue51(String value51) {
        this.value51 = value51;
    }

    public void setValue109(String value109) {
        this.value109 = value109;
    }

    public void setValue176(String value176) {
        this.value176 = value176;
    }

    public String getValue88() {
        return value88;
    }

    public String getValue123() {
        return value123;
    }

    public String getValue108() {
        return value108;
    }

    public String getValue39() {
        return value39;
    }

    public void setValue18(String value18) {
        this.value18 = value18;
    }

    public void setValue61(String value61) {
        this.value61 = value61;
    }

    public void setValue35(String value35) {
        this.value35 = value35;
    }

    public void setValue50(String value50) {
        this.value50 = value50;
    }

    public String getValue45() {
        return value45;
    }

    public String getValue25() {
        return value25;
    }

    public String getValue104() {
        return value104;
    }

    public String getValue69() {
        return value69;
    }

    public void setValue14(String value14) {
        this.value14 = value14;
    }

    public void setValue64(String value64) {
        this.value64 = value64;
    }

    public void setValue97(String value97) {
        this.value97 = value97;
    }

    public void setValue19(String value19) {
        this.value19 = value19;
    }

    public String getValue83() {
        return value83;
    }

    public String getValue135() {
        return value135;
    }

    public String getValue142() {
        return value142;
    }

    public String getValue66() {
        return value66;
    }

    public void setValue10(String value10) {
        this.value10 = value10;
    }

    public void setValue67(String value67) {
        this.value67 = value67;
    }

    public void setValue105(String value105) {
        this.value105 = value105;
    }

    public void setValue157(String value157) {
        this.value157 = value157;
    }

    public String getValue188() {
        return value188;
    }

    public String getValue131() {
        return value131;
    }

    public String getValue48() {
        return value48;
    }

    public String getValue94() {
        return value94;
    }

    public void setValue193(String value193) {
        this.value193 = value193;
    }

    public void setValue11(String value11) {
        this.value11 = value11;
    }

    public void setValue28(String value28) {
        this.value28 = value28;
    }

    public void setValue196(boolean value196) {
        this.value196 = value196;
    }

    public int getValue72() {
        return value72;
    }

    public String getValue29() {
        return value29;
    }

    public String getValue125() {
        return value125;
    }

    public String getValue68() {
        return value68;
    }

    public void setValue2(String value2) {
        this.value2 = value2;
    }

    public void setValue167(String value167) {
        this.value167 = value167;
    }

    public void setValue128(String value128) {
        this.value128 = value128;
    }

    public String getValue92() {
        return value92;
    }

    public String getValue21() {
        return value21;
    }

    public String getValue129() {
        return value129;
    }

    /**
     * Returns "" rather than null unless the field was assigned directly, because of the
     * initializer on the field.
     */
    public String getValue194() {
        return value194;
    }

    public void setValue98(String value98) {
        this.value98 = value98;
    }

    public void setValue155(String value155) {
        this.value155 = value155;
    }

    public void setValue171(String value171) {
        this.value171 = value171;
    }

    public String getValue26() {
        return value26;
    }

    public String getValue17() {
        return value17;
    }

    public String getValue133() {
        return value133;
    }

    public String getValue86() {
        return value86;
    }

    public void setValue6(String value6) {
        this.value6 = value6;
    }

    public void setValue163(String value163) {
        this.value163 = value163;
    }

    public void setValue12(String value12) {
        this.value12 = value12;
    }

    public String getValue175() {
        return value175;
    }

    public String getValue143() {
        return value143;
    }

    public String getValue137() {
        return value137;
    }

    public String getValue76() {
        return value76;
    }

    public void setValue77(String value77) {
        this.value77 = value77;
    }

    public void setValue106(String value106) {
        this.value106 = value106;
    }

    public void setValue191(String value191) {
        this.value191 = value191;
    }

    public String getValue147() {
        return value147;
    }

    public String getValue139() {
        return value139;
    }

    public String getValue141() {return value141;}

    public String getValue82() {
        return value82;
    }

    public void setValue44(String value44) {
        this.value44 = value44;
    }

    public void setValue160(String value160) {
        this.value160 = value160;
    }

    public void setValue187(String value187) {
        this.value187 = value187;
    }

    public String getValue184() {
        return value184;
    }

    public String getValue146() {
        return value146;
    }

    public String getValue110() {
        return value110;
    }

    public String getValue185() {
        return value185;
    }

    public void setValue47(String value47) {
        this.value47 = value47;
    }

    public void setValue173(String value173) {
        this.value173 = value173;
    }

    public void setValue189(String value189) {
        this.value189 = value189;
    }

    public String getValue168() {
        return value168;
    }

    public String getValue174() {
        return value174;
    }

    public String getValue114() {
        return value114;
    }

    public String getValue30() {
        return value30;
    }

    public void setValue43(String value43) {
        this.value43 = value43;
    }

    public void setValue41(String value41) {
        this.value41 = value41;
    }

    public void setValue80(String value80) {
        this.value80 = value80;
    }

    public int getValue24() {
        return value24;
    }

    public String getValue162() {
        return value162;
    }

    public String getValue118() {
        return value118;
    }

    public String getValue46() {
        return value46;
    }

    public void setValue99(String value99) {
        this.value99 = value99;
    }

    public void setValue89(String value89) {
        this.value89 = value89;
    }

    public void setValue27(String value27) {
        this.value27 = value27;
    }

    public String getValue179() {
        return value179;
    }

    public String getValue170() {
        return value170;
    }

    public String getValue122() {
        return value122;
    }

    public String getValue124() {
        return value124;
    }

    public void setValue95(String value95) {
        this.value95 = value95;
    }

    public void setValue93(String value93) {
        this.value93 = value93;
    }

    public void setValue63(String value63) {
        this.value63 = value63;
    }

    public String getValue140() {
        return value140;
    }

    public String getValue154() {
        return value154;
    }

    public String getValue126() {
        return value126;
    }

    public String getValue172() {
        return value172;
    }

    public void setValue91(String value91) {
        this.value91 = value91;
    }

    public void setValue34(String value34) {
        this.value34 = value34;
    }

    public void setValue90(String value90) {
        this.value90 = value90;
    }

    public String getValue181() {
        return value181;
    }

    public String getValue55() {
        return value55;
    }

    public String getValue130() {
        return value130;
    }

    public String getValue176() {
        return value176;
    }

    public void setValue33(String value33) {
        this.value33 = value33;
    }

    public void setValue169(String value169) {
        this.value169 = value169;
    }

    public void setValue87(String value87) {
        this.value87 = value87;
    }

    public String getValue149() {
        return value149;
    }

    public String getValue166() {
        return value166;
    }

    public String getValue121() {
        return value121;
    }

    public String getValue50() {
        return value50;
    }

    public void setValue37(String value37) {
        this.value37 = value37;
    }

    public void setValue164(Fragment value164) {
        this.value164 = value164;
    }

    public void setValue177(String value177) {
        this.value177 = value177;
    }

    public String getValue153() {
        return value153;
    }

    public String getValue13() {
        return value13;
    }

    public String getValue60() {
        return value60;
    }

    public String getValue19() {
        return value19;
    }

    public void setValue1(String value1) {
        this.value1 = value1;
    }

    public void setValue57(String value57) {
        this.value57 = value57;
    }

    public void setValue117(String value117) {
        this.value117 = value117;
    }

    public String getValue165() {
        return value165;
    }

    public String getValue158() {
        return value158;
    }

    public String getValue101() {
        return value101;
    }

    public String getValue157() {
        return value157;
    }

    public void setValue190(String value190) {
        this.value190 = value190;
    }

    public void setValue54(String value54) {
        this.value54 = value54;
    }

    public void setValue136(String value136) {
        this.value136 = value136;
    }

    public String getValue62() {
        return value62;
    }

    public String getValue182() {
        return value182;
    }

    public String getValue109() {
        return value109;
    }

    public boolean isValue196() {
        return value196;
    }

    public void setValue5(String value5) {
        this.value5 = value5;
    }

    public void setValue16(String value16) {
        this.value16 = value16;
    }

    public void setValue3(String value3) {
        this.value3 = value3;
    }
}
