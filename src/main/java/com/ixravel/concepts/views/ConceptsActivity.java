/*
 * Shows a selectable list of concepts loaded from the bundled concepts.json asset. onCreate binds
 * the layout and creates the presenter, and onResume starts the presenter and passes the parsed
 * JSON to loadConcepts. updateSelection, showError, onConceptSwitched and onSetupComplete are the
 * view callbacks for its results. A switch rebuilds the shared API singletons for the chosen
 * concept, and completion restarts SplashActivity with a concepts flag.
 */
package com.ixravel.concepts.views;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import app.api.ApiClient;
import app.api.HeaderProvider;
import app.api.PreferencesStore;
import app.api.SoloConfig;
import app.base.BaseActivity;
import app.concepts.ConceptsAdapter;
import app.concepts.ConceptsPresenter;
import app.concepts.ConceptsPresenterImpl;
import app.concepts.ConceptsView;
import app.concepts.listeners.ConceptsBackListener;
import app.concepts.listeners.ConceptsStartListener;
import app.fonts.AppFonts;
import app.session.ApiConfig;
import app.session.OrderCache;

import com.google.android.material.button.MaterialButton;
import com.ixravel.splash.SplashActivity;
import com.tan.android.R;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

import org.json.JSONException;
import org.json.JSONObject;

public class ConceptsActivity extends BaseActivity implements ConceptsView {

    @BindView(R.id.back)
    public ImageButton back;

    @BindView(R.id.select_store_label)
    public TextView selectStoreLabel;

    @BindView(R.id.stores)
    public RecyclerView stores;

    @BindView(R.id.save)
    public MaterialButton save;

    public ConceptsPresenter conceptsPresenter;

    /**
     * Assigned only in setupViews, so updateSelection relies on setupViews having run first.
     */
    public ConceptsAdapter storesAdapter;

    @Override
    public void setPresenter(Object presenter) {
        this.conceptsPresenter = (ConceptsPresenter) presenter;
    }

    @Override
    public void loadData() {
        selectStoreLabel.setTypeface(AppFonts.instance.blackFont);
    }

    @Override
    public void updateSelection(int selectedPosition, boolean confirm) {
        // Setting the position alone does not redraw. notifyDataSetChanged rebinds every row, so
        // both the old and new selections update.
        storesAdapter.selectedPosition = selectedPosition;
        storesAdapter.notifyDataSetChanged();
        // Example: confirm=false dims save to 0.7 alpha and disables it; confirm=true restores
        // full alpha and enables it.
        save.setAlpha(confirm ? 1f : 0.7f);
        save.setEnabled(confirm);
    }

    @Override
    public void onConceptSwitched() {
        final String appId = ApiConfig.getAppId();
        final String conceptId = OrderCache.getInstance().getConceptKey();
        // Built from the base URL and app id plus the concept key now in OrderCache, so it follows
        // the current selection.
        SoloConfig.instance = new SoloConfig(ApiConfig.getBaseUrl(), appId, conceptId);
        // The preferences store is created once and kept across switches, while ApiClient and
        // HeaderProvider below are replaced on every switch.
        if (PreferencesStore.instance == null) {
            PreferencesStore.instance = new PreferencesStore(this);
        }
        ApiClient.instance = new ApiClient();
        HeaderProvider.instance = new HeaderProvider(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceStance) {
        super.onCreate(savedInstanceStance);
        setContentView(R.layout.activity_concepts);
        ButterKnife.bind(this, getWindow().getDecorView());
        conceptsPresenter = new ConceptsPresenterImpl(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        conceptsPresenter.start();

        // Starts empty so that a missing or unparsable asset still passes an empty object to
        // loadConcepts.
        JSONObject currencies = new JSONObject();

        try {
            InputStream inputStream = getAssets().open("concepts.json"); // file name
            // The buffer is sized from available() and filled by one read before the bytes are
            // decoded as UTF-8.
            int dataStream = inputStream.available();
            byte[] buffers = new byte[dataStream];
            inputStream.read(buffers);
            inputStream.close();
            String jsonStr = new String(buffers, StandardCharsets.UTF_8); // byte to string
            currencies = new JSONObject(jsonStr);  // string to jsonObject
        } catch (IOException | JSONException e) {
            e.printStackTrace();
        }
        conceptsPresenter.loadConcepts(currencies);
    }

    @Override
    public void setupViews() {
        back.setOnClickListener(new ConceptsBackListener(this));
        stores.setLayoutManager(new LinearLayoutManager(ConceptsActivity.this, LinearLayoutManager.VERTICAL, false));
        storesAdapter = new ConceptsAdapter(this, conceptsPresenter);
        stores.setAdapter(storesAdapter);
        save.setOnClickListener(new ConceptsStartListener(this));
    }

    @Override
    public void registerListeners() {
        selectStoreLabel.setText(OrderCache.getInstance().getTranslation("select_franchise"));
        save.setText(OrderCache.getInstance().getTranslation("save_changes"));
    }

    @Override
    public void showError(String error) {
        // Any open dialog is dismissed before the toast, so the message is not left behind a
        // loading dialog.
        dismissDialogs();
        Toast.makeText(this, error, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onSetupComplete() {
        dismissDialogs();
        Intent splashIntent = new Intent(this, SplashActivity.class);
        splashIntent.putExtra("concepts", true);
        // CLEAR_TOP removes any activities above an existing SplashActivity in the task, and
        // finish drops this screen as well.
        splashIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(splashIntent);
        finish();
    }

}
