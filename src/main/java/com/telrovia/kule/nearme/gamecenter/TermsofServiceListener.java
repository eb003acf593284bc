/*
 * Callback pair for the result of a privacy prompt: agree or cancel.
 */
package com.telrovia.kule.nearme.gamecenter;

public interface TermsofServiceListener {
    void onAgree();

    void onCancel();
}
