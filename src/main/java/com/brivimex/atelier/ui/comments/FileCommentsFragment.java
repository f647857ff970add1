package com.brivimex.atelier.ui.comments;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.brivimex.atelier.data.model.Document;
import com.brivimex.atelier.data.model.RepairActivity;
import com.brivimex.atelier.ui.base.BaseFragment;
import com.brivimex.atelier.ui.file.DataReloadedCallback;
import com.brivimex.atelier.ui.file.FileView;
import com.brivimex.atelier.ui.image.ImageViewerActivity;
import com.brivimex.atelier.ui.picture.PicturesAdapter;
import com.brivimex.workshop.R;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * Shows the comments and pictures of the repair activities of one file. The hosting activity must
 * implement FileView.
 */
public class FileCommentsFragment extends BaseFragment
    implements
    FileCommentsView,
    DataReloadedCallback,
    SwipeRefreshLayout.OnRefreshListener,
    PicturesAdapter.ImageClickListener {

    @BindView(R.id.rvComments)
    RecyclerView rvComments;

    @BindView(R.id.srlRefresh)
    SwipeRefreshLayout srlRefresh;

    @BindView(R.id.tvPlaceholder)
    TextView tvPlaceholder;

    @Inject
    FileCommentsPresenter fileCommentsPresenter;

    /**
     * Adapter.
     */
    @Inject
    CommentsAdapter commentsAdapter;

    /**
     * Unbinder.
     */
    private Unbinder unbinder;

    /**
     * File view interface.
     */
    private FileView fileView;

    /**
     * The file id travels in the arguments so it survives recreation of the fragment.
     */
    public static FileCommentsFragment newInstance(int fileId) {
        FileCommentsFragment fileCommentsFragment = new FileCommentsFragment();
        Bundle args = new Bundle();
        args.putInt("key_file", fileId);
        fileCommentsFragment.setArguments(args);
        return fileCommentsFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection must come before attachView, because the presenter field is only set by it.
        getFragmentComponent().inject(this);
        fileCommentsPresenter.attachView(this);

        // A missing argument gives id 0, which makes the presenter close the view.
        int fileId;
        if (getArguments().containsKey("key_file")) {
            fileId = getArguments().getInt("key_file");
        } else {
            fileId = 0;
        }

        fileCommentsPresenter.processData(fileId);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads each time the fragment resumes, keeping the file id set in onCreate.
        onDataReloaded();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View fragmentView = inflater.inflate(R.layout.fragment_comments_file, container, false);

        unbinder = ButterKnife.bind(this, fragmentView);

        srlRefresh.setOnRefreshListener(this);
        srlRefresh.setColorSchemeResources(R.color.colorAccent);

        rvComments.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        // The callback is bound before the adapter is attached; onDestroyView unbinds it again.
        commentsAdapter.bind(this);
        rvComments.setAdapter(commentsAdapter);

        return fragmentView;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must implement FileView, because swipe refresh is forwarded to it.
        if (context instanceof FileView) {
            this.fileView = (FileView) context;
        } else {
            throw new RuntimeException(context.toString() + " must implement FileView");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        this.fileView = null;
    }

    /**
     * Detaches the presenter, clears the bound views and removes the adapter callback, so nothing
     * refers to the destroyed views.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (fileCommentsPresenter != null) {
            fileCommentsPresenter.detachView();
        }
        if (unbinder != null) {
            unbinder.unbind();
        }
        if (this.commentsAdapter != null) {
            this.commentsAdapter.unbind();
        }
    }

    @Override
    public void onDataReloaded() {
        // -1 keeps the current file id and only reloads the data
        fileCommentsPresenter.processData(-1);
    }

    @Override
    public void showRefreshing() {
        // The null check covers calls that arrive after the views were unbound.
        if (srlRefresh != null && !srlRefresh.isRefreshing()) {
            srlRefresh.setRefreshing(true);
        }
    }

    @Override
    public void hideRefreshing() {
        if (srlRefresh != null && srlRefresh.isRefreshing()) {
            srlRefresh.setRefreshing(false);
        }
    }

    @Override
    public void onRefresh() {
        fileView.onRefresh();
    }

    @Override
    public void showActivities(List<RepairActivity> repairActivities, ArrayList<Document> documents) {
        tvPlaceholder.setVisibility(View.INVISIBLE);
        rvComments.setVisibility(View.VISIBLE);
        commentsAdapter.addRepairActivities(repairActivities, documents);
    }

    @Override
    public void showPlaceholder() {
        tvPlaceholder.setVisibility(View.VISIBLE);
        rvComments.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onClickImage(List<Document> documents, int position) {
        fileCommentsPresenter.openDocuments(documents, position);
    }

    @Override
    public void showDocumentsView(Integer activityId, int position, int documentsSize) {
        startActivityCheck(ImageViewerActivity.getStartIntentActivity(getContext(), activityId, position, documentsSize, false));
    }
}
