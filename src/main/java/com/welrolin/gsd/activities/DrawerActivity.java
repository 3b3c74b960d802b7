package com.welrolin.gsd.activities;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.view.GravityCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.welrolin.gsd.adapters.DrawerListAdapter;
import com.welrolin.gsd.flea.R;
import com.welrolin.gsd.flea.databinding.ActivityMainBinding;
import com.welrolin.gsd.models.FragmentInfo;
import com.limurse.iap.IapConnector;

import java.util.ArrayList;
import java.util.List;

/**
 * A screen of pages under a drawer (activity_main): the drawer lists the fragments of
 * initFragmentList, and picking one shows it with its title.
 */
public abstract class DrawerActivity extends AppCompatActivity implements DrawerListAdapter.DrawerListener {

    /** The drawer's pages; a null entry is drawn as a separator. */
    public List<Fragment> fragments = new ArrayList<>();
    private ActivityMainBinding binding;
    private DrawerListAdapter drawerListAdapter;
    private ActionBarDrawerToggle drawerToggle;
    private IapConnector iapConnector;
    private int selectedPosition;

    /** Fills fragments with this screen's pages. */
    public abstract void initFragmentList();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        iapConnector = new IapConnector(this);
        binding = ActivityMainBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        drawerToggle = new ActionBarDrawerToggle(this, binding.drawerLayout, R.string.drawer_open, R.string.drawer_close);
        binding.drawerLayout.addDrawerListener(drawerToggle);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        drawerToggle.syncState();

        initFragmentList();
        drawerListAdapter = new DrawerListAdapter(this, fragments, this);
        binding.drawerListView.setLayoutManager(new LinearLayoutManager(this));
        binding.drawerListView.setAdapter(drawerListAdapter);
        initFragments();
        binding.contentProgress.setVisibility(View.GONE);
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        return drawerToggle.onOptionsItemSelected(item) || super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onDrawerItemSelected(int position) {
        binding.drawerLayout.closeDrawer(GravityCompat.START);
        return showFragment(position);
    }

    /**
     * Adds each page of fragments once, hidden and in the list's order, in place of the pages the
     * manager held, and shows the selected one.
     */
    public void initFragments() {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        for (Fragment old : getSupportFragmentManager().getFragments()) {
            transaction.remove(old);
        }
        for (Fragment fragment : fragments) {
            if (fragment != null) {
                transaction.add(R.id.main_content, fragment).hide(fragment);
            }
        }
        transaction.commitNow();
        showFragment(selectedPosition);
    }

    /** Shows the page at position with its title, hiding the one shown; a separator is not a page. */
    protected boolean showFragment(int position) {
        Fragment fragment = fragments.get(position);
        if (fragment == null) {
            return false;
        }
        getSupportFragmentManager().beginTransaction()
                .hide(fragments.get(selectedPosition))
                .show(fragment)
                .commitNow();
        selectedPosition = position;
        FragmentInfo info = (FragmentInfo) fragment;
        setTitle(info.getTitle());
        if (info.isAppBarEnabled()) {
            getSupportActionBar().show();
        } else {
            getSupportActionBar().hide();
        }
        drawerListAdapter.setSelectedItem(position);
        return true;
    }

    public DrawerListAdapter getDrawerListAdapter() {
        return drawerListAdapter;
    }

    public IapConnector getIapConnector() {
        return iapConnector;
    }
}
