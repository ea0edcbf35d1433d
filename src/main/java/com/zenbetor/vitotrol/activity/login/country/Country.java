/*
 * Fixed catalogue of countries offered at registration. Each one pairs a string resource for its
 * display name with a two-letter lowercase code and a featured flag. CountryList builds its full
 * list from values() and its featured list by filtering on getFeatured, so the declaration order
 * and the flags here decide what both lists contain and in what order. The name is stored as a
 * resource id rather than text, so it is turned into text from the current resources when shown.
 */
package com.zenbetor.vitotrol.activity.login.country;

import com.zenbetor.vitotrol.plus.app.R;

/**
 * Constants are declared in alphabetical order of their identifiers, and values() returns exactly
 * that order. For example, Canada comes before Caribbean, and U_A_E comes before Ukraine because
 * the underscore sorts before lowercase letters. Adding a country out of place changes list
 * positions, and the ordinals of every later constant shift.
 */
public enum Country {
    /**
     * The arguments are, in order, the display-name resource, the code and the featured flag.
     * Boolean.valueOf returns the shared Boolean.TRUE or Boolean.FALSE instance, so every flag is
     * non-null.
     */
    Afghanistan(R.string.Registration_country_select_Afghanistan, "af", Boolean.valueOf(false)),
    Albania(R.string.Registration_country_select_Albania, "al", Boolean.valueOf(false)),
    Algeria(R.string.Registration_country_select_Algeria, "dz", Boolean.valueOf(false)),
    Argentina(R.string.Registration_country_select_Argentina, "ar", Boolean.valueOf(false)),
    Armenia(R.string.Registration_country_select_Armenia, "am", Boolean.valueOf(false)),
    Australia(R.string.Registration_country_select_Australia, "au", Boolean.valueOf(false)),
    /**
     * Austria is the first constant passed true. Eighteen constants pass true in all, from Austria
     * to United_States, and only those appear in CountryList.getFeatured, in this declaration
     * order.
     */
    Austria(R.string.Registration_country_select_Austria, "at", Boolean.valueOf(true)),
    Azerbaijan(R.string.Registration_country_select_Azerbaijan, "az", Boolean.valueOf(false)),
    Bahrain(R.string.Registration_country_select_Bahrain, "bh", Boolean.valueOf(false)),
    Bangladesh(R.string.Registration_country_select_Bangladesh, "bd", Boolean.valueOf(false)),
    Belarus(R.string.Registration_country_select_Belarus, "by", Boolean.valueOf(false)),
    Belgium(R.string.Registration_country_select_Belgium, "be", Boolean.valueOf(true)),
    Belize(R.string.Registration_country_select_Belize, "bz", Boolean.valueOf(false)),
    Bolivia(R.string.Registration_country_select_Bolivia, "bo", Boolean.valueOf(false)),
    Bosnia_and_Herzegovina(R.string.Registration_country_select_Bosnia_and_Herzegovina, "ba", Boolean.valueOf(false)),
    Brazil(R.string.Registration_country_select_Brazil, "br", Boolean.valueOf(false)),
    Brunei_Darussalam(R.string.Registration_country_select_Brunei_Darussalam, "bn", Boolean.valueOf(false)),
    Bulgaria(R.string.Registration_country_select_Bulgaria, "bg", Boolean.valueOf(false)),
    Cambodia(R.string.Registration_country_select_Cambodia, "kh", Boolean.valueOf(false)),
    Canada(R.string.Registration_country_select_Canada, "ca", Boolean.valueOf(true)),
    Caribbean(R.string.Registration_country_select_Caribbean, "bq", Boolean.valueOf(false)),
    Chile(R.string.Registration_country_select_Chile, "cl", Boolean.valueOf(false)),
    Colombia(R.string.Registration_country_select_Colombia, "co", Boolean.valueOf(false)),
    Costa_Rica(R.string.Registration_country_select_Costa_Rica, "cr", Boolean.valueOf(false)),
    Croatia(R.string.Registration_country_select_Croatia, "hr", Boolean.valueOf(false)),
    Czech_Republic(R.string.Registration_country_select_Czech_Republic, "cz", Boolean.valueOf(true)),
    Denmark(R.string.Registration_country_select_Denmark, "dk", Boolean.valueOf(true)),
    Dominican_Republic(R.string.Registration_country_select_Dominican_Republic, "do", Boolean.valueOf(false)),
    Ecuador(R.string.Registration_country_select_Ecuador, "ec", Boolean.valueOf(false)),
    Egypt(R.string.Registration_country_select_Egypt, "eg", Boolean.valueOf(false)),
    El_Salvador(R.string.Registration_country_select_El_Salvador, "sv", Boolean.valueOf(false)),
    Estonia(R.string.Registration_country_select_Estonia, "ee", Boolean.valueOf(false)),
    Ethiopia(R.string.Registration_country_select_Ethiopia, "et", Boolean.valueOf(false)),
    Faroe_Islands(R.string.Registration_country_select_Faroe_Islands, "fo", Boolean.valueOf(false)),
    Finland(R.string.Registration_country_select_Finland, "fi", Boolean.valueOf(false)),
    France(R.string.Registration_country_select_France, "fr", Boolean.valueOf(true)),
    Georgia(R.string.Registration_country_select_Georgia, "ge", Boolean.valueOf(false)),
    /**
     * Germany is featured with code de, so it shows up in both CountryList.getAll and
     * CountryList.getFeatured.
     */
    Germany(R.string.Registration_country_select_Germany, "de", Boolean.valueOf(true)),
    Greece(R.string.Registration_country_select_Greece, "gr", Boolean.valueOf(false)),
    Greenland(R.string.Registration_country_select_Greenland, "gl", Boolean.valueOf(false)),
    Guatemala(R.string.Registration_country_select_Guatemala, "gt", Boolean.valueOf(false)),
    Honduras(R.string.Registration_country_select_Honduras, "hn", Boolean.valueOf(false)),
    Hong_Kong(R.string.Registration_country_select_Hong_Kong, "hk", Boolean.valueOf(false)),
    Hungary(R.string.Registration_country_select_Hungary, "hu", Boolean.valueOf(true)),
    Iceland(R.string.Registration_country_select_Iceland, "is", Boolean.valueOf(false)),
    India(R.string.Registration_country_select_India, "in", Boolean.valueOf(false)),
    Indonesia(R.string.Registration_country_select_Indonesia, "id", Boolean.valueOf(false)),
    Iran(R.string.Registration_country_select_Iran, "ir", Boolean.valueOf(false)),
    Iraq(R.string.Registration_country_select_Iraq, "iq", Boolean.valueOf(false)),
    Ireland(R.string.Registration_country_select_Ireland, "ie", Boolean.valueOf(false)),
    Islamic_Republic_of_Pakistan(R.string.Registration_country_select_Islamic_Republic_of_Pakistan, "pk", Boolean.valueOf(false)),
    Israel(R.string.Registration_country_select_Israel, "il", Boolean.valueOf(false)),
    Italy(R.string.Registration_country_select_Italy, "it", Boolean.valueOf(true)),
    Jamaica(R.string.Registration_country_select_Jamaica, "jm", Boolean.valueOf(false)),
    Japan(R.string.Registration_country_select_Japan, "jp", Boolean.valueOf(false)),
    Jordan(R.string.Registration_country_select_Jordan, "jo", Boolean.valueOf(false)),
    Kazakhstan(R.string.Registration_country_select_Kazakhstan, "kz", Boolean.valueOf(false)),
    Kenya(R.string.Registration_country_select_Kenya, "ke", Boolean.valueOf(false)),
    Korea(R.string.Registration_country_select_Korea, "kr", Boolean.valueOf(false)),
    Kuwait(R.string.Registration_country_select_Kuwait, "kw", Boolean.valueOf(false)),
    Kyrgyzstan(R.string.Registration_country_select_Kyrgyzstan, "kg", Boolean.valueOf(false)),
    Lao_P_D_R(R.string.Registration_country_select_Lao_P_D_R, "la", Boolean.valueOf(false)),
    Latvia(R.string.Registration_country_select_Latvia, "lv", Boolean.valueOf(false)),
    Lebanon(R.string.Registration_country_select_Lebanon, "lb", Boolean.valueOf(false)),
    Libya(R.string.Registration_country_select_Libya, "ly", Boolean.valueOf(false)),
    Liechtenstein(R.string.Registration_country_select_Liechtenstein, "li", Boolean.valueOf(false)),
    Lithuania(R.string.Registration_country_select_Lithuania, "lt", Boolean.valueOf(false)),
    Luxembourg(R.string.Registration_country_select_Luxembourg, "lu", Boolean.valueOf(true)),
    Macao_S_A_R(R.string.Registration_country_select_Macao_S_A_R, "mo", Boolean.valueOf(false)),
    Macedonia(R.string.Registration_country_select_Macedonia, "mk", Boolean.valueOf(false)),
    Malaysia(R.string.Registration_country_select_Malaysia, "my", Boolean.valueOf(false)),
    Maldives(R.string.Registration_country_select_Maldives, "mv", Boolean.valueOf(false)),
    Malta(R.string.Registration_country_select_Malta, "mt", Boolean.valueOf(false)),
    Mexico(R.string.Registration_country_select_Mexico, "mx", Boolean.valueOf(false)),
    Mongolia(R.string.Registration_country_select_Mongolia, "mn", Boolean.valueOf(false)),
    Montenegro(R.string.Registration_country_select_Montenegro, "me", Boolean.valueOf(false)),
    Morocco(R.string.Registration_country_select_Morocco, "ma", Boolean.valueOf(false)),
    Nepal(R.string.Registration_country_select_Nepal, "np", Boolean.valueOf(false)),
    Netherlands(R.string.Registration_country_select_Netherlands, "nl", Boolean.valueOf(true)),
    New_Zealand(R.string.Registration_country_select_New_Zealand, "nz", Boolean.valueOf(false)),
    Nicaragua(R.string.Registration_country_select_Nicaragua, "ni", Boolean.valueOf(false)),
    Nigeria(R.string.Registration_country_select_Nigeria, "ng", Boolean.valueOf(false)),
    Norway(R.string.Registration_country_select_Norway, "no", Boolean.valueOf(false)),
    Oman(R.string.Registration_country_select_Oman, "om", Boolean.valueOf(false)),
    Panama(R.string.Registration_country_select_Panama, "pa", Boolean.valueOf(false)),
    Paraguay(R.string.Registration_country_select_Paraguay, "py", Boolean.valueOf(false)),
    Peoples_Republic_of_China(R.string.Registration_country_select_Peoples_Republic_of_China, "cn", Boolean.valueOf(false)),
    Peru(R.string.Registration_country_select_Peru, "pe", Boolean.valueOf(false)),
    /**
     * Philippines and Republic_of_the_Philippines below both carry ph, so codes are not unique. A
     * search by code that stops at the first match returns Philippines, and a map keyed by code
     * keeps only one of the two.
     */
    Philippines(R.string.Registration_country_select_Philippines, "ph", Boolean.valueOf(false)),
    Poland(R.string.Registration_country_select_Poland, "pl", Boolean.valueOf(true)),
    Portugal(R.string.Registration_country_select_Portugal, "pt", Boolean.valueOf(false)),
    Principality_of_Monaco(R.string.Registration_country_select_Principality_of_Monaco, "mc", Boolean.valueOf(false)),
    Puerto_Rico(R.string.Registration_country_select_Puerto_Rico, "pr", Boolean.valueOf(false)),
    Qatar(R.string.Registration_country_select_Qatar, "qa", Boolean.valueOf(false)),
    Republic_of_the_Philippines(R.string.Registration_country_select_Republic_of_the_Philippines, "ph", Boolean.valueOf(false)),
    Romania(R.string.Registration_country_select_Romania, "ro", Boolean.valueOf(true)),
    Russia(R.string.Registration_country_select_Russia, "ru", Boolean.valueOf(true)),
    Rwanda(R.string.Registration_country_select_Rwanda, "rw", Boolean.valueOf(false)),
    Saudi_Arabia(R.string.Registration_country_select_Saudi_Arabia, "sa", Boolean.valueOf(false)),
    Senegal(R.string.Registration_country_select_Senegal, "sn", Boolean.valueOf(false)),
    Serbia(R.string.Registration_country_select_Serbia, "rs", Boolean.valueOf(false)),
    Singapore(R.string.Registration_country_select_Singapore, "sg", Boolean.valueOf(false)),
    Slovakia(R.string.Registration_country_select_Slovakia, "sk", Boolean.valueOf(true)),
    Slovenia(R.string.Registration_country_select_Slovenia, "si", Boolean.valueOf(false)),
    South_Africa(R.string.Registration_country_select_South_Africa, "za", Boolean.valueOf(false)),
    /**
     * Spain passes false, so it appears only in CountryList.getAll and never in the featured list.
     */
    Spain(R.string.Registration_country_select_Spain, "es", Boolean.valueOf(false)),
    Sri_Lanka(R.string.Registration_country_select_Sri_Lanka, "lk", Boolean.valueOf(false)),
    Sweden(R.string.Registration_country_select_Sweden, "se", Boolean.valueOf(false)),
    Switzerland(R.string.Registration_country_select_Switzerland, "ch", Boolean.valueOf(false)),
    Syria(R.string.Registration_country_select_Syria, "sy", Boolean.valueOf(false)),
    Taiwan(R.string.Registration_country_select_Taiwan, "tw", Boolean.valueOf(false)),
    Tajikistan(R.string.Registration_country_select_Tajikistan, "tj", Boolean.valueOf(false)),
    Thailand(R.string.Registration_country_select_Thailand, "th", Boolean.valueOf(false)),
    Trinidad_and_Tobago(R.string.Registration_country_select_Trinidad_and_Tobago, "tt", Boolean.valueOf(false)),
    Tunisia(R.string.Registration_country_select_Tunisia, "tn", Boolean.valueOf(false)),
    Turkey(R.string.Registration_country_select_Turkey, "tr", Boolean.valueOf(true)),
    Turkmenistan(R.string.Registration_country_select_Turkmenistan, "tm", Boolean.valueOf(false)),
    U_A_E(R.string.Registration_country_select_U_A_E, "ae", Boolean.valueOf(false)),
    Ukraine(R.string.Registration_country_select_Ukraine, "ua", Boolean.valueOf(false)),
    /**
     * United_Kingdom uses gb, not letters from its identifier, so codes cannot be derived from
     * constant names and must be read with getCode.
     */
    United_Kingdom(R.string.Registration_country_select_United_Kingdom, "gb", Boolean.valueOf(true)),
    United_States(R.string.Registration_country_select_United_States, "us", Boolean.valueOf(true)),
    Uruguay(R.string.Registration_country_select_Uruguay, "uy", Boolean.valueOf(false)),
    Uzbekistan(R.string.Registration_country_select_Uzbekistan, "uz", Boolean.valueOf(false)),
    Venezuela(R.string.Registration_country_select_Venezuela, "ve", Boolean.valueOf(false)),
    Vietnam(R.string.Registration_country_select_Vietnam, "vn", Boolean.valueOf(false)),
    Yemen(R.string.Registration_country_select_Yemen, "ye", Boolean.valueOf(false)),
    Zimbabwe(R.string.Registration_country_select_Zimbabwe, "zw", Boolean.valueOf(false));
    
    /**
     * Two lowercase letters per constant, unique except for the ph pair. It is assigned only in
     * the constructor and has no setter, so it stays fixed after class initialization.
     */
    private String code;
    /**
     * Boxed flag that CountryList.getFeatured unboxes inside an if. Every constant passes a
     * non-null value; a null here would throw NullPointerException in that filter.
     */
    private Boolean featured;
    /**
     * Android string resource id for the display name. It must be resolved through a Context or
     * Resources to get text in the current locale.
     */
    private int nameResId;

    /**
     * The parameter order (name resource, code, flag) differs from the field declaration order, so
     * new constants must follow this signature, not the field order. Each constant calls it
     * exactly once when the enum class is initialized.
     */
    private Country(int nameResId, String code, Boolean featured) {
        this.nameResId = nameResId;
        this.code = code;
        this.featured = featured;
    }

    /**
     * Returns the resource id, not text; for example, Germany yields
     * R.string.Registration_country_select_Germany, which a caller still has to resolve.
     */
    public int getNameResId() {
        return nameResId;
    }

    /**
     * Returns the code exactly as declared, for example de for Germany and gb for United_Kingdom.
     */
    public String getCode() {
        return code;
    }

    /**
     * Returns the boxed flag: TRUE for the eighteen featured constants, such as Germany, and FALSE
     * for the rest, such as Spain.
     */
    public Boolean getFeatured() {
        return featured;
    }
}
