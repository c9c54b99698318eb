/*
 * Combines several callbacks in one class, most of them selected by the int variant given at
 * construction. check tests a value according to the variant: strings must be non-empty, longs
 * non-negative, and variant 20 needs a double between 0 and 1. isValid accepts any non-empty list.
 * getValue reports the app's target SDK level as text, and evaluate passes its five ints to d_2.f;
 * neither of these two consults the variant.
 */
package com.applovin.exoplayer2.e.f;

import android.content.Context;
import android.content.pm.ApplicationInfo;

import info.InfoComponent;

import java.util.List;

import provider.ContextValueProvider;

import validation.ListValidator;
import validation.Validator;

public final class i_2 implements com.applovin.exoplayer2.g.e.g_2.a_2, InfoComponent.Extractor, ContextValueProvider, ListValidator, Validator {
    // Selects which of the merged callbacks this instance performs.
    public final int c;

    public i_2(int variant) {
        this.c = variant;
    }

    @Override
    public final String getValue(Context context) {
        // Turns targetSdkVersion into a decimal string, so 33 becomes "33"; when
        // getApplicationInfo returns null the result is an empty string rather than an exception.
        ApplicationInfo applicationInfo = context.getApplicationInfo();
        return applicationInfo != null ? String.valueOf(applicationInfo.targetSdkVersion) : "";
    }

    @Override // validation.Validator
    public final boolean check(Object obj) {
        // Casting to String, Long or Double throws ClassCastException when the variant does not
        // match the value's type, and unboxing a null Long or Double throws NullPointerException.
        switch (this.c) {
            case 3: {
                String str = (String) obj;
                return str.length() >= 1;
            }
            case 5: {
                String str = (String) obj;
                return str.length() >= 1;
            }
            case 7:
                return ((Long) obj).longValue() >= 0;
            case 8:
                return ((Long) obj).longValue() >= 0;
            case 11:
                return ((Long) obj).longValue() >= 0;
            case 13:
                return ((Long) obj).longValue() >= 0;
            case 16:
                return ((Long) obj).longValue() >= 0;
            case 17: {
                String str = (String) obj;
                return str.length() >= 1;
            }
            case 19:
                return ((Long) obj).longValue() >= 0;
            case 20:
                // The range is closed at both ends: 0.0, 0.5 and 1.0 pass, while 1.2 and -0.1
                // fail. NaN also fails, because every comparison with it is false.
                double doubleValue = ((Double) obj).doubleValue();
                return doubleValue >= 0.0d && doubleValue <= 1.0d;
            case 22:
                return ((Long) obj).longValue() >= 0;
            case 23: {
                String str = (String) obj;
                return str.length() >= 1;
            }
            // Variants with no case here, such as 1 or 2, fall back to the non-empty string test.
            default: {
                String str = (String) obj;
                return str.length() >= 1;
            }
        }
    }

    @Override // com.applovin.exoplayer2.g.e.g_2.a_2
    public final boolean evaluate(int first, int second, int third, int fourth, int fifth) {
        // The arguments go to d_2.f in the same order, and its result is returned unchanged.
        return d_2.f(first, second, third, fourth, fifth);
    }

    @Override // validation.ListValidator
    public final boolean isValid(List list) {
        boolean valid = false;
        // All branches share one test, so any variant accepts a list with at least one element and
        // rejects an empty one.
        switch (this.c) {
            case 6:
                if (!list.isEmpty()) {
                    valid = true;
                }
                return valid;
            case 9:
                if (!list.isEmpty()) {
                    valid = true;
                }
                return valid;
            case 10:
                if (!list.isEmpty()) {
                    valid = true;
                }
                return valid;
            case 12:
                if (!list.isEmpty()) {
                    valid = true;
                }
                return valid;
            case 14:
                if (!list.isEmpty()) {
                    valid = true;
                }
                return valid;
            case 15:
                if (!list.isEmpty()) {
                    valid = true;
                }
                return valid;
            case 18:
                if (!list.isEmpty()) {
                    valid = true;
                }
                return valid;
            case 25:
                if (!list.isEmpty()) {
                    valid = true;
                }
                return valid;
            case 26:
                if (!list.isEmpty()) {
                    valid = true;
                }
                return valid;
            case 27:
                if (!list.isEmpty()) {
                    valid = true;
                }
                return valid;
            case 28:
                if (!list.isEmpty()) {
                    valid = true;
                }
                return valid;
            default:
                if (!list.isEmpty()) {
                    valid = true;
                }
                return valid;
        }
    }
}
