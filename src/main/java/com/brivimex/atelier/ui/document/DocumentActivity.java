/*
 * Renders a PDF file with page tracking, lets the user draw and send a signature, and can hand a
 * file to another app for viewing. The activity is a passive DocumentView. onCreate reads the file
 * and doc ids from the launching intent and passes them to DocumentPresenter, which then drives
 * the screen through the view methods. Button clicks go back to the presenter. The enter
 * transition is postponed in onCreate and resumed only in showTitle, which also asks the presenter
 * to load data from the app's files directory. Two signed flags live here and survive recreation
 * through the saved instance state.
 */
package com.brivimex.atelier.ui.document;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.transition.Transition;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.webkit.MimeTypeMap;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.StringRes;
import androidx.cardview.widget.CardView;
import androidx.core.content.FileProvider;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.github.barteksc.pdfviewer.PDFView;
import com.github.gcacace.signaturepad.views.SignaturePad;
import com.brivimex.atelier.MyApplication;
import com.brivimex.atelier.ui.base.BaseActivity;
import com.brivimex.atelier.ui.custom.BitmapWrapper;
import com.brivimex.atelier.utils.AnimationListenerAdapter;
import com.brivimex.atelier.utils.FileUtil;
import com.brivimex.atelier.utils.KeyboardUtil;
import com.brivimex.atelier.utils.TransitionListenerAdapter;
import com.brivimex.workshop.R;

import java.io.File;

import javax.inject.Inject;

public class DocumentActivity extends BaseActivity implements DocumentView
{
    @BindView(R.id.cvContent)
    CardView cvContent;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.pbProgress)
    ProgressBar pbProgress;
    @BindView(R.id.pbSignProgress)
    ProgressBar pbSignProgress;
    @BindView(R.id.pvDocument)
    PDFView pvDocument;

    @BindView(R.id.tvPageIndicator)
    TextView tvPageIndactor;
    @BindView(R.id.llPdfWidgets)
    LinearLayout llPdfWidgets;
    @BindView(R.id.ibOpenSignPad)
    ImageButton ibOpenSignPad;
    @BindView(R.id.llSign)
    LinearLayout llSign;
    @BindView(R.id.ibReload)
    ImageButton ibReload;
    @BindView(R.id.spSign)
    SignaturePad spSign;
    @BindView(R.id.tvSignatureTitle)
    TextView tvSignatureTitle;
    @BindView(R.id.ibConfirmSignature)
    ImageButton ibConfirmSignature;
    @BindView(R.id.llDocumentNotSupported)
    LinearLayout llDocumentNotSupported;

    @Inject FileUtil fileUtil;
    @Inject DocumentPresenter documentPresenter;

    /**
     * Both are kept in fields so close and onDestroy can detach the listener from the same
     * transition object it was added to.
     */
    private TransitionListenerAdapter transitionListener;
    private Transition sharedElementEnterTransition;

    /**
     * The presenter reads and writes these through the DocumentView getters and setters;
     * onSaveInstanceState and onCreate carry them across recreation.
     */
    private boolean hasEmployeeSigned = false;
    private boolean hasDriverSigned = false;

    /**
     * Builds the launch intent with both ids as int extras, which onCreate reads back under the
     * same keys.
     */
    public static Intent getStartIntent(Context context, int fileId, int docId)
    {
        Intent intent = new Intent(context, DocumentActivity.class);
        intent.putExtra("file_id", fileId);
        intent.putExtra("doc_id", docId);
        return intent;
    }

    /**
     * Same as the two-id overload, but always stores a fixed doc id of 3.
     */
    public static Intent getStartIntent(Context context, int fileId)
    {
        Intent intent = new Intent(context, DocumentActivity.class);
        intent.putExtra("file_id", fileId);
        intent.putExtra("doc_id", 3);
        return intent;
    }

    @Override protected int getLayoutResource()
    {
        return R.layout.activity_document;
    }

    @Override protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        activityComponent().inject(this);
        ButterKnife.bind(this);
        // Holds the shared-element enter animation until showTitle calls
        // supportStartPostponedEnterTransition; if the presenter never reaches showTitle, the
        // transition stays postponed.
        supportPostponeEnterTransition();

        // Attached before processData so the presenter can call back into this view while handling
        // the ids.
        documentPresenter.attachView(this);

        // Requires the intent to carry extras, as both getStartIntent overloads ensure; a missing
        // doc id becomes 0.
        int docId = getIntent().getExtras().containsKey("doc_id") ? getIntent().getExtras().getInt("doc_id") : 0;
        // Falls back to the doc id when no file id was passed
        int fileId = getIntent().getExtras().containsKey("file_id") ? getIntent().getExtras().getInt("file_id") : getIntent().getExtras().containsKey("doc_id") ? getIntent().getExtras().getInt("doc_id") : 0;

        // Restores the signed flags only on recreation; on a fresh start both stay false.
        if (savedInstanceState != null) {
            hasEmployeeSigned = savedInstanceState.getBoolean("has_employee_signed");
            hasDriverSigned = savedInstanceState.getBoolean("has_driver_signed");
        }

        // On a fresh start on Lollipop or newer, the PDF widgets stay hidden until the
        // shared-element enter transition ends. After recreation, or on older devices, no
        // transition runs, so they are shown at once.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && savedInstanceState == null)
        {
            transitionListener = new TransitionListenerAdapter()
            {
                @Override public void onTransitionEnd(Transition transition)
                {
                    llPdfWidgets.setVisibility(View.VISIBLE);
                }
            };

            sharedElementEnterTransition = getWindow().getSharedElementEnterTransition();
            sharedElementEnterTransition.addListener(transitionListener);
        }
        else
        {
            llPdfWidgets.setVisibility(View.VISIBLE);
        }

        documentPresenter.processData(fileId, docId);
    }

    @Override public void showReload()
    {
        ibReload.setVisibility(View.VISIBLE);
    }

    @Override public void hideReload()
    {
        ibReload.setVisibility(View.GONE);
    }

    @Override public void onSaveInstanceState(Bundle outState)
    {
        super.onSaveInstanceState(outState);
        outState.putBoolean("has_employee_signed", hasEmployeeSigned);
        outState.putBoolean("has_driver_signed", hasDriverSigned);
    }

    @Override protected void onResume()
    {
        super.onResume();
        KeyboardUtil.hideKeyboard(this);
    }

    /**
     * Removing the listener matters because the anonymous listener holds a reference to this
     * activity and touches llPdfWidgets. Detaching the presenter stops it from calling into a
     * destroyed view.
     */
    @Override protected void onDestroy()
    {
        super.onDestroy();
        removeTransitionListener();
        transitionListener = null;

        if (documentPresenter != null)
        {
            documentPresenter.detachView();
        }
    }

    /**
     * The presenter decides what Back does, for example closing the pad first; the activity
     * actually finishes only through close.
     */
    @Override public void onBackPressed()
    {
        documentPresenter.backPressed();
    }

    @Override public void setDriverSigned(boolean hasSigned)
    {
        hasDriverSigned = hasSigned;
    }

    @Override public void setEmployeeSigned(boolean hasSigned)
    {
        hasEmployeeSigned = hasSigned;
    }

    @Override public boolean hasDriverSigned()
    {
        return hasDriverSigned;
    }

    @Override public boolean hasEmployeeSigned()
    {
        return hasEmployeeSigned;
    }

    /**
     * Calls super.onBackPressed directly because this class's onBackPressed would route back to
     * the presenter and never finish. Hiding the widgets keeps them out of the exit transition.
     */
    @Override public void close()
    {
        removeTransitionListener();
        llPdfWidgets.setVisibility(View.INVISIBLE);
        super.onBackPressed();
    }

    private void removeTransitionListener()
    {
        // The listener is only added on Lollipop or newer; on older devices the fields stay null
        // and the null check skips removal.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT)
        {
            if (sharedElementEnterTransition != null && transitionListener != null)
            {
                sharedElementEnterTransition.removeListener(transitionListener);
            }
        }
    }

    /**
     * closePad sets llSign to GONE only when its animation ends, so this still returns true while
     * the pad is shrinking.
     */
    @Override public boolean isPadOpened()
    {
        return llSign.getVisibility() == View.VISIBLE;
    }

    /**
     * Sets the name the shared-element transition uses to match this card with the launching
     * screen; the API exists only from Lollipop.
     */
    @Override public void setSharedCardName(String transitionName)
    {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
        {
            cvContent.setTransitionName(transitionName);
        }
    }

    /**
     * Besides setting the title, this starts the postponed enter transition and asks the presenter
     * to process data from the files directory, passing false where the reload button passes true.
     */
    @Override public void showTitle(@StringRes int title)
    {
        tvTitle.setText(title);
        supportStartPostponedEnterTransition();
        documentPresenter.processData(getFilesDir(), false);

    }

    @Override public void showTitle(String title)
    {
        tvTitle.setText(title);
        supportStartPostponedEnterTransition();
        documentPresenter.processData(getFilesDir(), false);
    }

    /**
     * The PDF view is made INVISIBLE rather than GONE, so it keeps its layout space while the
     * spinner shows.
     */
    @Override public void showLoading()
    {
        pvDocument.setVisibility(View.INVISIBLE);
        pbProgress.setVisibility(View.VISIBLE);
    }

    @Override public void hideLoading()
    {
        pbProgress.setVisibility(View.INVISIBLE);
        pvDocument.setVisibility(View.VISIBLE);
    }

    /**
     * savedCurrentPage is zero-based, and so is the page from onPageChange. The indicator adds
     * one, so page 0 of 5 shows "1 / 5". Every page change is reported to the presenter, and load
     * errors are routed to documentFailedLoading.
     */
    @Override @SuppressLint("DefaultLocale")
    public void showDocument(File educationVideoFile, int savedCurrentPage)
    {
        pvDocument.fromFile(educationVideoFile)
                  .defaultPage(savedCurrentPage)
                  .enableAntialiasing(true)
                  .onPageChange((page, pageCount) ->
                  {
                      documentPresenter.pageChanged(page);
                      tvPageIndactor.setText(String.format("%d / %d", page + 1, pageCount));
                  })
                  .onError(throwable -> documentPresenter.documentFailedLoading())
                  .load();
    }

    @Override public void showOpenSignButton()
    {
        ibOpenSignPad.setVisibility(View.VISIBLE);
    }

    /**
     * The pad is made visible before animating so the animation can be seen. It scales vertically
     * from 0 to 1 around its bottom edge, so it grows upward over 150 ms. setFillAfter keeps the
     * full size after the animation ends.
     */
    @Override public void openPad()
    {
        llSign.setVisibility(View.VISIBLE);

        Animation anim = new ScaleAnimation(
                1f, 1f,
                0f, 1f,
                Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, 1f);
        anim.setDuration(150);
        anim.setFillAfter(true);
        llSign.startAnimation(anim);
    }

    /**
     * This is the reverse of openPad: the pad shrinks toward its bottom edge. It stays VISIBLE
     * until onAnimationEnd so the shrink can be seen, and only then becomes GONE.
     */
    @Override public void closePad()
    {
        Animation anim = new ScaleAnimation(
                1f, 1f,
                1f, 0f,
                Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, 1f);
        anim.setDuration(150);
        anim.setAnimationListener(new AnimationListenerAdapter() {
            @Override public void onAnimationEnd(Animation animation) {
                super.onAnimationEnd(animation);
                llSign.setVisibility(View.GONE);
            }
        });
        llSign.startAnimation(anim);
    }

    @Override public void showSignatureText(String text)
    {
        tvSignatureTitle.setText(text);
    }

    /**
     * The confirm button is hidden while the spinner runs, so a second signature cannot be sent
     * before the first finishes.
     */
    @Override public void showSignatureLoading()
    {
        pbSignProgress.setVisibility(View.VISIBLE);
        ibConfirmSignature.setVisibility(View.INVISIBLE);
    }

    @Override public void hideSignatureLoading()
    {
        pbSignProgress.setVisibility(View.INVISIBLE);
        ibConfirmSignature.setVisibility(View.VISIBLE);
    }

    @Override public void clearSignature()
    {
        spSign.clear();
    }

    /**
     * The progress bar is removed with GONE because no document view will replace it.
     */
    @Override public void showDocumentNotSupported()
    {
        llDocumentNotSupported.setVisibility(View.VISIBLE);
        pbProgress.setVisibility(View.GONE);
    }

    @Override public Context getContext()
    {
        return this;
    }

    @Override public void openExternalApp(String fileName, String fileType)
    {
        Intent intent;
        try
        {
            File file = new File(getFilesDir(), fileName);
            intent = new Intent(Intent.ACTION_VIEW);
            intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

            Uri data = FileProvider.getUriForFile(MyApplication.getContext(), "com.brivimex.workshop.com.brivimex.atelier.provider", file);

            String mime = MimeTypeMap.getSingleton().getMimeTypeFromExtension(fileType);
            if (mime == null) mime = "*/*";
            intent.setDataAndType(data, mime);
            if (intent.resolveActivity(getPackageManager()) != null)
            {
                startActivity(intent);
            }
            else {
                documentPresenter.noExternalAppFound();
            }
        }
        catch (Exception e) {
            if (documentPresenter != null)
            {
                documentPresenter.noExternalAppFound();
            }

        }
    }

    @OnClick(R.id.ibClose) public void closeClicked(View view)
    {
        close();
    }

    /**
     * Reprocesses data from the files directory with true, where showTitle passes false.
     */
    @OnClick(R.id.ibReload) public void reloadDocument(View view)
    {
        documentPresenter.processData(getFilesDir(), true);
    }

    @OnClick(R.id.ibOpenSignPad) public void openSignPadClicked(View view)
    {
        documentPresenter.openPadClicked();
    }

    /**
     * Clears the pad locally without involving the presenter; clearSignature is the
     * presenter-driven equivalent.
     */
    @OnClick(R.id.ibDeleteSignature) public void deleteSignatureClicked(View view)
    {
        spSign.clear();
    }

    @OnClick(R.id.ibClosePad) public void closePadClicked(View view)
    {
        documentPresenter.closePadClicked();
    }

    /**
     * Sends the pad's current drawing to the presenter as a transparent-background bitmap wrapped
     * in BitmapWrapper.
     */
    @OnClick(R.id.ibConfirmSignature) public void confirmSignatureClicked(View view)
    {
        documentPresenter.sendSignature(new BitmapWrapper(spSign.getTransparentSignatureBitmap(true)));
    }

    /**
     * Only forwards the click to the presenter; no file is opened here.
     */
    @OnClick(R.id.btnOpenDocumentExtern) public void openExternDocument(View view)
    {
        documentPresenter.openExternalAppClicked();
    }

}
