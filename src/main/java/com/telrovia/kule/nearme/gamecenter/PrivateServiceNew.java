/*
 * Builds two dialogs on the held Activity. showPrivate shows a non-cancellable notice whose text
 * carries a tappable, coloured span. Tapping the span hands off to PrivateService.showPrivate, and
 * the confirm view dismisses the notice. showPrivWebContent loads a given URL into a WebView
 * inside a full dialog, keeps link navigation inside that view and answers page alerts with native
 * dialogs. Both methods return silently when the Activity is null, and that Activity is the only
 * state they share.
 */
package com.telrovia.kule.nearme.gamecenter;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.http.SslError;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JsResult;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

public class PrivateServiceNew {
    private Activity activity;

    public PrivateServiceNew(Activity activity) {
        this.activity = activity;
    }

    private void showPrivWebContent(String url){
        if (activity == null) {
            return;
        }
        // The view with id sure dismisses this instance, so the dialog is final and the click
        // listener can capture it.
        final Dialog dialog = new Dialog(activity, R.style.Splash);
        LayoutInflater inflater = activity.getLayoutInflater();

        View dialogView = inflater.inflate(R.layout.priv_alert_web,null);
        WebView webView = dialogView.findViewById(R.id.priv_web);
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setCacheMode(WebSettings.LOAD_DEFAULT);//设置 缓存模式
        // 开启 DOM storage API 功能
        settings.setDomStorageEnabled(true);
        //开启 database storage API 功能
        settings.setDatabaseEnabled(true);
        settings.setUseWideViewPort(true);//是否下载支持 HTML 的“viewport”属性
        settings.setLoadWithOverviewMode(true);//是否允许正常适配屏幕
        settings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        //防PC端样式解析
        settings.setUserAgentString("Mozilla/5.0 (Windows NT 10.0; Win64; x64; rv:54.0) Gecko/20100101 Firefox/54.0");
        webView.loadUrl(url);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }

            @Override
            public void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler, SslError sslError) {
                // Cancelling aborts the request that hit the certificate error; apart from the log
                // line, the user gets no message.
                sslErrorHandler.cancel();
                Log.w("WEBVIEW", "onReceivedSslError: ");
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                Log.w("WEBVIEW", "onPageStarted: " + url);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                Log.w("WEBVIEW", "onPageFinished: " + url);
            }
        });
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
                // Page alerts are shown as native dialogs, and result.confirm() runs right after
                // show(). The page's script therefore resumes at once rather than waiting for the
                // button.
                AlertDialog.Builder builder = new AlertDialog.Builder(view.getContext());
                builder.setMessage(message).setPositiveButton("确定",null);
                builder.setCancelable(false);
                AlertDialog dialog = builder.create();
                dialog.show();
                result.confirm();
                return true;
            };
        });
        TextView sure = dialogView.findViewById(R.id.sure);
        sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.setContentView(dialogView);
        dialog.show();
    }
    public void showPrivate() {
        if (activity == null) {
            return;
        }
        final AlertDialog alertPrivate = new AlertDialog.Builder(activity).create();
        String message = "感谢您使用我们的游戏，如果您有任何问题可以联系反馈邮箱：help@game.example\n"+
                "或者查看《隐私政策》";
        // The span offsets below count chars of message. The first line and its newline take 46
        // chars, and the four chars ahead of the brackets bring the start to 50. The six bracket
        // chars give the end, 56, so any edit to the text before or inside them moves both
        // offsets.
        SpannableStringBuilder style = new SpannableStringBuilder(message);
        // 50..56 covers 《隐私政策》
        style.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                // The listener's callbacks are empty, so agreeing or cancelling in the
                // PrivateService dialog does not close or change this notice.
                new PrivateService(activity,new TermsofServiceListener(){
                    @Override
                    public void onAgree() {
                    }

                    @Override
                    public void onCancel() {
                    }
                }).showPrivate();
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                // Only the colour is set, and super is not called, so the underline ClickableSpan
                // draws by default is left off.
                ds.setColor(Color.parseColor("#2a90d7"));
            }
        },50,56,Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        ViewGroup viewGroup = (ViewGroup) LayoutInflater.from(activity).inflate(R.layout.priv_alert_new,null);
        TextView dialogMsg = viewGroup.findViewById(R.id.pri_alert_dialog_message);
        TextView dialogYes = viewGroup.findViewById(R.id.pri_alert_dialog_yes);
        TextView dialogPri = viewGroup.findViewById(R.id.pri_alert_dialog_pri);
        dialogMsg.setText(style);
        // Without LinkMovementMethod the TextView does not route taps to the ClickableSpan, so the
        // policy text would not respond.
        dialogMsg.setMovementMethod(LinkMovementMethod.getInstance());
        dialogYes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alertPrivate.dismiss();
            }
        });
        // Back and outside taps cannot close it, so the confirm view's dismiss is the only way
        // out.
        alertPrivate.setCancelable(false);
        alertPrivate.show();
        // setContentView must follow show(). AlertDialog installs its own layout when it is first
        // shown, and that layout would overwrite a view set earlier.
        alertPrivate.setContentView(viewGroup);
    }
}
