/*
 * Shows the image documents of one file in a grid with pull-to-refresh, and lets the user add
 * pictures from the camera or by picking several images from the gallery. The fragment acts as a
 * passive view. It hands the file id from its arguments to the presenter in onCreate and asks it
 * to reload in onResume. It then draws whatever list or placeholder the presenter pushes back.
 * Gallery picks are copied into new local files before the presenter stores them, and swipe
 * refreshes go to the host activity, which must implement FileView.
 */
package com.brivimex.atelier.ui.picture;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.view.ViewCompat;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.brivimex.atelier.data.model.Document;
import com.brivimex.atelier.ui.base.BaseActivity;
import com.brivimex.atelier.ui.base.BaseFragment;
import com.brivimex.atelier.ui.camera.CameraActivity;
import com.brivimex.atelier.ui.custom.AutofitRecyclerView;
import com.brivimex.atelier.ui.custom.MarginDecorator;
import com.brivimex.atelier.ui.file.DataReloadedCallback;
import com.brivimex.atelier.ui.file.FileView;
import com.brivimex.atelier.ui.image.ImageViewerActivity;
import com.brivimex.atelier.utils.FileUtil;
import com.brivimex.workshop.R;
import com.mikepenz.crossfader.util.UIUtils;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.List;
import java.util.Objects;

import javax.inject.Inject;

public class FilePicturesFragment extends BaseFragment implements FilePicturesView, DataReloadedCallback,
        PicturesAdapter.ImageClickListener, SwipeRefreshLayout.OnRefreshListener {

    @Inject FilePicturesPresenter filePicturesPresenter;
    PicturesAdapter picturesAdapter;

    @BindView(R.id.llWrapper) LinearLayout llWrapper;
    @BindView(R.id.rvDocuments) AutofitRecyclerView rvDocuments;
    @BindView(R.id.tvPlaceholder) TextView tvPlaceholder;
    @BindView(R.id.srlRefresh) SwipeRefreshLayout srlRefresh;

    private FileView fileView;
    /**
     * Stays 0 when the arguments carry no "key_file" entry; both the presenter queries and the
     * camera intent use this value.
     */
    private int fileId = 0;

    /**
     * Registered as a field initializer so the launcher exists before the fragment is created,
     * which the activity result API requires.
     */
    ActivityResultLauncher<String> openGallery = registerForActivityResult(new ActivityResultContracts.GetMultipleContents(), uris -> processGalleryPictures(uris));
    private Unbinder unbinder;

    /**
     * The file id travels in the arguments under "key_file", so it is restored when the system
     * recreates the fragment.
     */
    public static DataReloadedCallback newInstance(int fileId) {
        FilePicturesFragment filePicturesFragment = new FilePicturesFragment();

        Bundle bundle = new Bundle();
        bundle.putInt("key_file", fileId);

        filePicturesFragment.setArguments(bundle);

        return filePicturesFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Injection must come before attachView because the presenter field is null until then;
        // attaching also subscribes the presenter to upload events.
        getFragmentComponent().inject(this);
        filePicturesPresenter.attachView(this);

        if (getArguments().containsKey("key_file"))
            fileId = getArguments().getInt("key_file");

        // Only records the id; no query runs until onDataReloaded is called from onResume.
        filePicturesPresenter.processData(fileId);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-queries the file and its images each time the screen returns to the front; the
        // adapter already exists because onCreateView runs before onResume.
        onDataReloaded();
        picturesAdapter.notifyDataSetChanged();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_pictures_file, container, false);
        // Must precede the setup below, since srlRefresh and rvDocuments stay null until bind
        // returns.
        unbinder = ButterKnife.bind(this, rootView);
        srlRefresh.setOnRefreshListener(this);
        srlRefresh.setColorSchemeResources(R.color.colorAccent);

        rvDocuments.setHasFixedSize(true);
        rvDocuments.addItemDecoration(new MarginDecorator(getContext()));
        // On non-tablet layouts the column width is set to 100 dp converted to pixels; tablet
        // layouts keep whatever the view already has.
        if (!getResources().getBoolean(R.bool.isTablet))
            rvDocuments.setColumnWidth((int) UIUtils.convertDpToPixel(100, getActivity()));
        ViewCompat.setNestedScrollingEnabled(rvDocuments, false);

        picturesAdapter = new PicturesAdapter();
        // The adapter reports taps through onClickImage via this binding, which is released in
        // onDestroyView.
        picturesAdapter.bind(this);
        rvDocuments.setAdapter(picturesAdapter);
        return rootView;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Attaching fails at once with a RuntimeException unless the host implements FileView; the
        // reference is dropped again in onDetach.
        if (!(context instanceof FileView)) {
            throw new RuntimeException(context.toString() + " must implement FileView");
        }
        fileView = (FileView) context;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        fileView = null;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // Unbinding nulls the bound views, which is why showRefreshing and hideRefreshing check
        // srlRefresh before using it.
        if (unbinder != null) {
            unbinder.unbind();
        }
        if (picturesAdapter != null) {
            picturesAdapter.unbind();
        }

        // After this the presenter's subscribers that check isViewAttached skip the fragment.
        if (filePicturesPresenter != null) {
            filePicturesPresenter.detachView();
        }
    }

    @Override
    public void onDataReloaded() {
        // Guards a call that arrives before onCreate has injected the presenter.
        if (filePicturesPresenter == null)
            getFragmentComponent().inject(this);
        filePicturesPresenter.processData();
    }

    @Override public void showRefreshing() {
        // Only changes the spinner when its state differs, and does nothing once the views are
        // unbound.
        if (Objects.nonNull(srlRefresh) && !srlRefresh.isRefreshing()) srlRefresh.setRefreshing(true);
    }

    @Override public void hideRefreshing() {
        if (Objects.nonNull(srlRefresh) && srlRefresh.isRefreshing()) srlRefresh.setRefreshing(false);
    }

    @Override
    public void onClickImage(List<Document> documents, int position) {
        filePicturesPresenter.openDocuments(documents, position);
    }

    @Override public void showDocuments(List<Document> documents) {
        // The wrapper and placeholder are toggled in opposite directions; INVISIBLE keeps their
        // space in the layout.
        llWrapper.setVisibility(View.VISIBLE);
        tvPlaceholder.setVisibility(View.INVISIBLE);
        picturesAdapter.addDocuments(documents);
    }

    @Override public void showPlaceholder() {
        llWrapper.setVisibility(View.INVISIBLE);
        tvPlaceholder.setVisibility(View.VISIBLE);
    }

    @Override public void replaceDocumentUploaded(Document document) {
        // Swaps in the uploaded document through the adapter and then redraws the whole list.
        picturesAdapter.replaceDocumentUploading(document);
        picturesAdapter.notifyDataSetChanged();
    }

    @Override public void showCustomCamera() {
        // The camera activity receives this fragment's file id and the "key_file_picture" tag; the
        // cast requires the host to be a BaseActivity.
        Intent intent = CameraActivity.getStartIntent(getContext(), fileId, "key_file_picture");
        ((BaseActivity) getActivity()).startActivityCheck(intent);
    }

    @Override public void showDocumentsView(Integer fileId, Integer currentIndex, Integer documentsSize) {
        // fileId here is the parameter supplied by the presenter, which shadows the field.
        Intent intent = ImageViewerActivity.getStartIntent(getContext(), fileId, currentIndex, documentsSize);
        ((BaseActivity) getActivity()).startActivityCheck(intent);
    }

    @Override
    public void onRefresh() {
        // A swipe is passed to the host activity rather than reloaded in this fragment.
        fileView.onRefresh();
    }

    @OnClick(R.id.fabTakePictures)
    public void takePictures(View view) {
        filePicturesPresenter.openCamera();
    }

    @OnClick(R.id.fabOpenGallery)
    public void openGallery(View view) {
        // Asks the system picker for any image type; the chosen uris arrive in
        // processGalleryPictures, as an empty list when the user cancels.
        openGallery.launch("image/*");
    }

    /**
     * Every picture is written and handed to the presenter first, then the list is reloaded once;
     * the presenter reloads it again as each picture is stored. An empty list only triggers the
     * reload.
     */
    private void processGalleryPictures(List<Uri> uris) {
        for(Uri uri: uris)
            processSingleGalleryPicture(uri);
        filePicturesPresenter.loadDocuments();
    }

    // Copies the picked picture into a new local image file and hands it to the presenter
    private void processSingleGalleryPicture(Uri uri) {
        byte[] bytes = getBytes(uri);
        // Skips a picture whose bytes could not be read, or a call made after the fragment lost
        // its context.
        if(bytes != null && getContext() != null) {
            File imageFile = FileUtil.createImageFile(requireContext());
            try (OutputStream os = new FileOutputStream(imageFile)) {
                os.write(bytes);
            } catch (IOException error) {
                error.printStackTrace();
                // A failed write leaves only this picture out; the loop in processGalleryPictures
                // goes on with the next uri.
                FileUtil.recordExceptionToFirebase("Failed to process gallery picture", error);
                return;
            }

            // Runs only after the stream is closed, so the presenter sees the complete file.
            filePicturesPresenter.processSingleGalleryPicture(imageFile, getContext());
        }
    }

    /**
     * Reads the whole stream into memory and returns null on any exception, including when the
     * resolver cannot open the uri.
     */
    private byte[] getBytes(Uri uri){
        try (InputStream is = getContext().getContentResolver().openInputStream(uri);
             BufferedInputStream bis = new BufferedInputStream(is)) {
            // available() only sizes the starting buffer, which grows as needed; an estimate of 0
            // still holds a 3 MB picture.
            ByteArrayOutputStream buf = new ByteArrayOutputStream(bis.available());

            byte[] data = new byte[8192];

            int result = bis.read(data);
            // read returns -1 at the end of the stream; each pass copies at most 8192 bytes.
            while(result >= 0) {
                buf.write(data, 0, result);
                result = bis.read(data);
            }

            return buf.toByteArray();
        } catch(Exception e) {
            return null;
        }
    }

}
