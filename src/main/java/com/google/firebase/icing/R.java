package com.google.firebase.icing;

public final class R {
    private R() {
    }

    public static final class attr {
        public static final int allowShortcuts = 2130968637;
        public static final int contentProviderUri = 2130968899;
        public static final int corpusId = 2130968915;
        public static final int corpusVersion = 2130968916;
        public static final int defaultIntentAction = 2130968947;
        public static final int defaultIntentActivity = 2130968948;
        public static final int defaultIntentData = 2130968949;
        public static final int documentMaxAgeSecs = 2130968977;
        public static final int featureType = 2130969065;
        public static final int indexPrefixes = 2130969170;
        public static final int inputEnabled = 2130969178;
        public static final int noIndex = 2130969454;
        public static final int paramName = 2130969480;
        public static final int paramValue = 2130969481;
        public static final int perAccountTemplate = 2130969491;
        public static final int schemaOrgProperty = 2130969562;
        public static final int schemaOrgType = 2130969563;
        public static final int searchEnabled = 2130969587;
        public static final int searchLabel = 2130969590;
        public static final int sectionContent = 2130969594;
        public static final int sectionFormat = 2130969595;
        public static final int sectionId = 2130969596;
        public static final int sectionType = 2130969597;
        public static final int sectionWeight = 2130969598;
        public static final int semanticallySearchable = 2130969607;
        public static final int settingsDescription = 2130969609;
        public static final int sourceClass = 2130969636;
        public static final int subsectionSeparator = 2130969677;
        public static final int toAddressesSection = 2130969834;
        public static final int trimmable = 2130969866;
        public static final int userInputSection = 2130969886;
        public static final int userInputTag = 2130969887;
        public static final int userInputValue = 2130969888;

        private attr() {
        }
    }

    public static final class id {
        public static final int contact = 2131362194;
        public static final int date = 2131362234;
        public static final int demote_common_words = 2131362259;
        public static final int demote_rfc822_hostnames = 2131362260;
        public static final int email = 2131362331;
        public static final int html = 2131362461;
        public static final int icon_uri = 2131362468;
        public static final int index_entity_types = 2131362580;
        public static final int instant_message = 2131362595;
        public static final int intent_action = 2131362596;
        public static final int intent_activity = 2131362597;
        public static final int intent_data = 2131362598;
        public static final int intent_data_id = 2131362599;
        public static final int intent_extra_data = 2131362600;
        public static final int large_icon_uri = 2131362627;
        public static final int match_global_nicknames = 2131362684;
        public static final int omnibox_title_section = 2131362797;
        public static final int omnibox_url_section = 2131362798;
        public static final int plain = 2131362855;
        public static final int rfc822 = 2131362978;
        public static final int text1 = 2131363176;
        public static final int text2 = 2131363177;
        public static final int thing_proto = 2131363387;
        public static final int url = 2131363439;

        private id() {
        }
    }

    public static final class styleable {
        public static final int[] AppDataSearch = new int[0];
        public static final int[] Corpus = {
                2130968899, 2130968915, 2130968916, 2130968977, 2130969491,
                2130969563, 2130969607, 2130969866
        };
        public static final int Corpus_contentProviderUri = 0;
        public static final int Corpus_corpusId = 1;
        public static final int Corpus_corpusVersion = 2;
        public static final int Corpus_documentMaxAgeSecs = 3;
        public static final int Corpus_perAccountTemplate = 4;
        public static final int Corpus_schemaOrgType = 5;
        public static final int Corpus_semanticallySearchable = 6;
        public static final int Corpus_trimmable = 7;
        public static final int[] FeatureParam = {
                2130969480, 2130969481
        };
        public static final int FeatureParam_paramName = 0;
        public static final int FeatureParam_paramValue = 1;
        public static final int[] GlobalSearch = {
                2130968947, 2130968948, 2130968949, 2130969587, 2130969590,
                2130969609
        };
        public static final int GlobalSearchCorpus_allowShortcuts = 0;
        public static final int[] GlobalSearchCorpus = {
                2130968637
        };
        public static final int GlobalSearchSection_sectionContent = 0;
        public static final int GlobalSearchSection_sectionType = 1;
        public static final int[] GlobalSearchSection = {
                2130969594, 2130969597
        };
        public static final int GlobalSearch_defaultIntentAction = 0;
        public static final int GlobalSearch_defaultIntentActivity = 1;
        public static final int GlobalSearch_defaultIntentData = 2;
        public static final int GlobalSearch_searchEnabled = 3;
        public static final int GlobalSearch_searchLabel = 4;
        public static final int GlobalSearch_settingsDescription = 5;
        public static final int[] IMECorpus = {
                2130969178, 2130969636, 2130969834, 2130969886, 2130969887,
                2130969888
        };
        public static final int IMECorpus_inputEnabled = 0;
        public static final int IMECorpus_sourceClass = 1;
        public static final int IMECorpus_toAddressesSection = 2;
        public static final int IMECorpus_userInputSection = 3;
        public static final int IMECorpus_userInputTag = 4;
        public static final int IMECorpus_userInputValue = 5;
        public static final int[] Section = {
                2130969170, 2130969454, 2130969562, 2130969595, 2130969596,
                2130969598, 2130969677
        };
        public static final int Section_indexPrefixes = 0;
        public static final int Section_noIndex = 1;
        public static final int Section_schemaOrgProperty = 2;
        public static final int Section_sectionFormat = 3;
        public static final int Section_sectionId = 4;
        public static final int Section_sectionWeight = 5;
        public static final int Section_subsectionSeparator = 6;
        public static final int[] SectionFeature = {
                2130969065
        };
        public static final int SectionFeature_featureType = 0;

        private styleable() {
        }
    }
}
