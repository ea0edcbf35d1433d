/*
 * Builds the info menu as clickable rows in a RecyclerView and routes each tap.
 * onContentViewCreated appends rows for page indexes 0, 1, 3 and 4. It adds index 2 only in the
 * classic build and two policy rows only in the plus build, then attaches a ListAdapter over the
 * list. Index rows open InfoDetailsFragment with their index in place of this fragment. The policy
 * rows push a LicenceFragment, built from a fixed address and the current language, onto the back
 * stack.
 */
package com.zenbetor.vitotrol.activity.info;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.zenbetor.vitotrol.BuildFlags;
import com.zenbetor.vitotrol.activity.login.LicenceFragment;
import com.zenbetor.vitotrol.fragment.AbstractBoundFragment;
import com.zenbetor.vitotrol.fragment.FragmentNavigator;
import com.zenbetor.vitotrol.fragment.TransitionType;
import com.zenbetor.vitotrol.plus.app.R;
import com.zenbetor.vitotrol.utils.LocaleUtils;
import com.zenbetor.vitotrol.view.list.ListAdapter;
import com.zenbetor.vitotrol.view.list.ListItem;
import com.zenbetor.vitotrol.view.list.ListItemFactory;
import com.zenbetor.vitotrol.view.list.ListItemType;

import java.util.ArrayList;
import java.util.List;

public class InfoMenuFragment extends AbstractBoundFragment {
    @Bind(R.id.recycler_view)
    protected RecyclerView recyclerView;
    protected ListAdapter adapter;
    /**
     * Created once in the constructor, so the list outlives view rebuilds; onContentViewCreated
     * appends to it and onDestroyView clears it.
     */
    protected List<ListItem<ListItemType>> menuItems;

    public InfoMenuFragment() {
        menuItems = new ArrayList<>();
    }

    public static InfoMenuFragment newInstance(boolean showMenuButton) {
        Bundle args = new Bundle();
        args.putBoolean("keyShowMenuButton", showMenuButton);
        InfoMenuFragment fragment = new InfoMenuFragment();
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    protected void onContentViewCreated(View rootView, Bundle savedInstanceState) {
        setContentLayout(R.layout.recycler_view_fragment, R.raw.html_help_info);
        setTitle(getString(R.string.Info), true);
        ButterKnife.bind(this, rootView);

        // The second argument is the page index handed to InfoDetailsFragment, not the row
        // position. In a plus build that is not classic, rows 0 to 5 are index 0, index 1, index
        // 3, terms, privacy and index 4.
        menuItems.add(createResItem(R.string.Zenbetor, 0));
        menuItems.add(createResItem(R.string.Application_name, 1));
        if (BuildFlags.isVitotrolClassic()) {
            addVitodataItem();
        }
        menuItems.add(createResItem(R.string.Impressum, 3));

        // These rows carry no index: their listeners call openTermsOfUse and openPrivacyPolicy
        // directly.
        if (BuildFlags.isVitotrolPlus()) {
            menuItems.add(ListItemFactory.createClickableNoIcon(
                    R.string.Register_termsOfUse_title, TermsOfUseClickListener.create(this)));
            menuItems.add(ListItemFactory.createClickableNoIcon(
                    R.string.Register_termsOfUse_privacyPolicyRead, PrivacyPolicyClickListener.create(this)));
        }

        menuItems.add(createResItem(R.string.OpenSourceLicenses, 4));

        adapter = new ListAdapter(menuItems);
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(adapter);


    }

    void openTermsOfUse(View v) {
        String link = "https://www.vendor.example/apps/terms-of-use/";
        openLicence(link);
    }

    void openPrivacyPolicy(View v) {
        String link = "https://www.vendor.example/apps/privacy-policy/";
        openLicence(link);
    }

    private void openLicence(String licenseUrl) {
        // The language code is upper-cased before it goes to LicenceFragment with the URL; for
        // example, a supported locale with language "de" gives "DE".
        String lang = LocaleUtils.getSupportedLocale().getLanguage().toUpperCase();
        // This uses addFragmentToBackStack with its own fragment and back-stack tags, whereas
        // openInfoDetails uses replaceFragmentWithTransition.
        FragmentNavigator.of(this).addFragmentToBackStack(
                TransitionType.Default,
                LicenceFragment.newInstance(licenseUrl, lang),
                "LicenceFragmentTag",
                "LicenceFragmentBackstackTag"
        );
    }

    private void addVitodataItem() {
        String vitodata_vitocom = getString(R.string.Vitodata)
                + " / " + getString(R.string.Vitocom);
            // The title is joined at runtime from two strings with " / ", so it goes through the
            // text-item factory instead of a string resource. It matches the title
            // InfoDetailsFragment sets for index 2.
            menuItems.add(createTextItem(vitodata_vitocom, 2));
    }

    private ListItem<ListItemType> createResItem(
            int res, int prefIndex) {
        return  ListItemFactory.createClickableNoIcon(res, InfoItemClickListener.create(this, prefIndex));
    }


    /**
     * Called by InfoItemClickListener; the view argument is not used.
     */
    void onInfoItemClick(int index, View view) {
        openInfoDetails(index);
    }


    private ListItem<ListItemType> createTextItem(
            String title, int prefIndex) {
        return  ListItemFactory.createClickableNoIconText(title,VitodataItemClickListener.create(this, prefIndex));
    }

    /**
     * Called by VitodataItemClickListener; it ends in the same openInfoDetails path as
     * onInfoItemClick.
     */
    void onVitodataItemClick(int index, View view) {
            openInfoDetails(index);
    }

    /**
     * The details page inherits this fragment's menu-button setting through isMenuButtonShown.
     */
    void openInfoDetails(int index) {
        FragmentNavigator.of(this).replaceFragmentWithTransition(
            InfoDetailsFragment.newInstance(index, isMenuButtonShown()),
            "TAG_InfoDetailsFragment", null);
    }

    @Override public void onDestroyView() {
        super.onDestroyView();
        // onContentViewCreated only appends to the list, so clearing it here keeps entries from doubling when
        // the view is rebuilt. The adapter is detached before the fields are unbound.
        menuItems.clear();
        recyclerView.setAdapter(null);
        ButterKnife.unbind(this);
    }

    @Override
    public int getTitleResId() {
        return R.string.info_menu_screen;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void reloadContent() {

    }
}
