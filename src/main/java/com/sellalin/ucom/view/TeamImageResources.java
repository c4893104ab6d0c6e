/*
 * Maps a competition code to drawable or string resource ids for its header, splash, logo and
 * small subnav images. Each lookup joins a fixed prefix and the code into a key, finds that key in
 * logoKeys, and returns the logoResIds entry at the same index. If the key is absent, it retries
 * with the prefix plus "generic" and returns 0 if that is also missing. labelResource instead
 * picks one of two strings by code.
 */
package com.sellalin.ucom.view;

import com.sellalin.seucom.view.R;

import java.util.Arrays;
import java.util.List;

public final class TeamImageResources
{
    /**
     * Index-aligned with logoResIds: entry i here names entry i there, so both arrays must be
     * edited together, keeping the same length and order.
     */
    private static String[] logoKeys = { "header_logo_generic", "header_tile_generic", "logo_comp_generic",
            "subnav_but_generic", "subnav_but_small_generic", "splash_generic", "header_generic", "header_logo_ucl",
            "header_tile_ucl", "logo_comp_ucl", "subnav_but_ucl", "subnav_but_small_ucl", "splash_ucl", "header_ucl",
            "header_logo_futsalcup", "header_tile_futsalcup", "logo_comp_futsalcup", "subnav_but_futsalcup",
            "subnav_but_small_futsalcup", "splash_futsalcup", "header_futsalcup", "header_logo_under21",
            "header_tile_under21", "logo_comp_under21", "subnav_but_under21", "subnav_but_small_under21",
            "splash_under21", "header_under21", "header_logo_uefacup", "header_tile_uefacup", "logo_comp_uefacup",
            "subnav_but_uefacup", "subnav_but_small_uefacup", "splash_uefacup", "header_uefacup", "header_logo_euro",
            "header_tile_euro", "logo_comp_euro", "subnav_but_euro", "subnav_but_small_euro", "splash_euro",
            "header_euro", "header_logo_supercup", "header_tile_supercup", "logo_comp_supercup", "subnav_but_supercup",
            "subnav_but_small_supercup", "splash_supercup", "header_supercup" };
    /**
     * Declared as Integer objects so that Arrays.asList gives a list of ids; an int[] would be
     * wrapped as a single list element.
     */
    private static Integer[] logoResIds = { R.drawable.empty, R.drawable.header_tile_generic, R.drawable.empty,
            R.drawable.subnav_btn_generic_on, R.drawable.subnav_btn_small_generic, R.drawable.splash,
            R.drawable.header_tile_generic, R.drawable.header_logo_ucl, R.drawable.header_tile_ucl,
            R.drawable.logo_comp_ucl, R.drawable.subnav_btn_ucl_on, R.drawable.subnav_btn_small_ucl,
            R.drawable.splash_ucl, R.drawable.header_ucl, R.drawable.header_logo_futsalcup,
            R.drawable.header_tile_futsalcup, R.drawable.logo_comp_futsalcup, R.drawable.subnav_btn_futsalcup_on,
            R.drawable.subnav_btn_small_futsalcup, R.drawable.splash_futsalcup, R.drawable.header_futsalcup,
            R.drawable.header_logo_under21, R.drawable.header_tile_under21, R.drawable.logo_comp_under21,
            R.drawable.subnav_btn_under21_on, R.drawable.subnav_btn_small_under21, R.drawable.splash_under21,
            R.drawable.header_under21, R.drawable.header_logo_uefacup, R.drawable.header_tile_uefacup,
            R.drawable.logo_comp_uel, R.drawable.subnav_btn_uefacup_on, R.drawable.subnav_btn_small_uefacup,
            R.drawable.splash_uefacup, R.drawable.header_uefacup, R.drawable.header_logo_euro,
            R.drawable.header_tile_euro, R.drawable.logo_comp_euro, R.drawable.subnav_btn_uefacup_on,
            R.drawable.subnav_btn_small_uefacup, R.drawable.splash_euro, R.drawable.header_euro,
            R.drawable.header_logo_supercup, R.drawable.header_tile_supercup, R.drawable.logo_comp_supercup,
            R.drawable.subnav_btn_uefacup_on, R.drawable.subnav_btn_small_uefacup, R.drawable.splash_supercup,
            R.drawable.header_supercup };

    private static int lookupResource(String prefix, String competitionCode)
    {
        int resourceId = 0;
        // For example, prefix "splash_" and code "ucl" give "splash_ucl". An unlisted code such as
        // "xyz", or a null code (which concatenates as "null"), falls back to "splash_generic".
        String key = prefix + competitionCode;
        // Both lists are rebuilt and searched linearly on every call. indexOf stops at the first
        // match, so a repeated key would hide its later entry.
        List<String> keys = Arrays.asList(logoKeys);
        List<Integer> resources = Arrays.asList(logoResIds);
        int logoIndex = keys.indexOf(key);

        if (logoIndex >= 0)
        {
            resourceId = resources.get(logoIndex);
        }
        else
        {
            int genericLogoIndex = keys.indexOf(prefix + "generic");

            if (genericLogoIndex >= 0)
            {
                resourceId = resources.get(genericLogoIndex);
            }
        }

        // 0 is returned only when neither the specific key nor the generic key exists; each prefix
        // used by the public methods below has a generic key, so they never reach that case.
        return resourceId;
    }

    public static int logoResource(String competitionCode)
    {
        return lookupResource("logo_comp_", competitionCode);
    }

    public static int subnavSmallResource(String competitionCode)
    {
        return lookupResource("subnav_but_small_", competitionCode);
    }

    public static int splashResource(String competitionCode)
    {
        return lookupResource("splash_", competitionCode);
    }

    public static int headerResource(String competitionCode)
    {
        return lookupResource("header_", competitionCode);
    }

    public static int labelResource(String competitionCode)
    {
        // Three codes get the clubs label and every other code gets the teams label; equals is
        // called on the code, so it must not be null here.
        return competitionCode.equals("ucl") || competitionCode.equals("uefacup")
                || competitionCode.equals("futsalcup") ? R.string.clubs_uc : R.string.teams_uc;
    }
}
