package com.garvatro.android_sdk.Utils;

/**
 * Stand-in for the card-form SDK's CardUtils: the card schemes a form can accept, told apart by
 * the number's first digits.
 */
public final class CardUtils {

    private CardUtils() {
    }

    public enum Cards {
        VISA("^4"), MASTERCARD("^(5[1-5]|2[2-7])"), MADA("^(588845|440647|440795|446404|457865|968208|636120|417633|468540|468541|468542|468543|968201|446393|409201|458456|484783|968205|462220|455708|588848|455036|968203|486094|486095|486096|504300|440533|489317|489318|489319|445564|968211|401757|410685|406996|432328|428671|428672|428673|968206|446672|543357|434107|431361|604906|521076|588850|968202|535825|529415|543085|524130|554180|549760|588849|968209|524514|529741|537767|535989|536023|513213|585265|588983|588982|589005|508160|531095|530906|532013|605141|968204|422817|422818|422819|428331|483010|483011|483012|589206|968207|419593|439954|407197|407395)"), DEFAULT("^[0-9]");

        private final String pattern;

        Cards(String pattern) {
            this.pattern = pattern;
        }

        /**
         * Whether a card number belongs to this scheme.
         */
        public boolean matches(String number) {
            return java.util.regex.Pattern.compile(pattern).matcher(number).find();
        }
    }
}
