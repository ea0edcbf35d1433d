/*
 * Shows a home screen for the device from service.getWaterDevice(). onContentViewCreated sets the
 * layout, binds the views and builds the refresh control; initView and reloadContent then call
 * updateView. updateView derives a VitoblocState from the engine data set, sets the status icons
 * and mode label, updates the engine view and rebuilds the tiles behind the grid. initView uses
 * refreshControl and the bound views, so it must run after onContentViewCreated. The refresh
 * control listens for connection state changes while the service is bound.
 */
package com.zenbetor.vitotrol.activity.vitobloc;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zenbetor.vitotrol.activity.home.DataRefreshControl;
import com.zenbetor.vitotrol.activity.home.messages.MessagesActivity;
import com.zenbetor.vitotrol.controller.data.RangedValue;
import com.zenbetor.vitotrol.fragment.AbstractBoundFragment;
import com.zenbetor.vitotrol.fragment.BoundFragmentRefreshListener;
import com.zenbetor.vitotrol.fragment.FragmentNavigator;
import com.zenbetor.vitotrol.modules.device.ControllerDevice;
import com.zenbetor.vitotrol.modules.reading.DataSet;
import com.zenbetor.vitotrol.plus.app.R;
import com.zenbetor.vitotrol.utils.UiHelper;
import com.zenbetor.vitotrol.view.vitobloc.VitoblocEngineView;
import com.zenbetor.vitotrol.view.vitobloc.VitoblocTileData;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class VitoblocHomeFragment extends AbstractBoundFragment {

	@Bind( R.id.engineView ) VitoblocEngineView engineView;
	@Bind( R.id.tilesGridView ) GridView buttonsGridView;
	@Bind( R.id.faultImageView ) ImageView faultImageView;
	@Bind( R.id.autoImageView ) ImageView autoImageView;
	@Bind( R.id.modeImageView ) ImageView modeImageView;
	@Bind( R.id.warningImageView ) ImageView warningImageView;
	@Bind( R.id.modeTextView ) TextView modeTextView;

	/**
	 * Stays null until onContentViewCreated, so the listener registrations below need that method
	 * to have run first.
	 */
	private DataRefreshControl refreshControl;
	/**
	 * Kept between updates: buildTiles clears and refills this list instead of allocating a new
	 * one.
	 */
	List<VitoblocTileData> tiles;

	@Override
	public int getTitleResId() {
		return R.string.vitobloc_home_screen;
	}

	@Override
	protected void initView() {
		// Listen connection state
		service.getConfigurationController().addConnectionStateListener( refreshControl );

		// Shows the current data right away instead of waiting for the first refresh.
		updateView( service.getWaterDevice() );
	}

	@Override
	public void onStart() {
		super.onStart();

		// Listen connection state
		if ( isServiceBound() ) {
			service.getConfigurationController().addConnectionStateListener( refreshControl );
		}
	}

	@Override
	public void onStop() {
		// Stop listening to connection state
		if ( isServiceBound() ) {
			service.getConfigurationController().removeConnectionStateListener( refreshControl );
		}

		super.onStop();
	}

	@Override
	protected void onContentViewCreated( View view, Bundle savedInstanceState ) {
		setContentLayout( R.layout.home_vitobloc_fragment, -1, R.string.Menu );
		setTitle( R.string.Home, true );
		// Binding comes before refreshControl and modeTextView are used below.
		ButterKnife.bind( this, view );

		refreshControl = new DataRefreshControl( getActivity(), view, new BoundFragmentRefreshListener( this ) );

		modeTextView.setTypeface( UiHelper.getArialTypeface( getActivity() ) );
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// After this the bound view fields are null, so updateView must not run once the view is
		// destroyed.
		ButterKnife.unbind( this );
	}

	public void updateView( final ControllerDevice device ) {
		// Mode, setting and status all come from the engine data set and together choose the
		// display state.
		DataSet dataSet = device.getEngineController();

		final VitoblocState state = VitoblocState.fromStatus(
			dataSet.getMode(),
			dataSet.getSetting(),
			dataSet.getStatus()
		);

		// One fade-out animation is loaded on each update and set on whichever of the fault and
		// warning icons is shown.
		Animation anim = AnimationUtils.loadAnimation( getActivity(), R.anim.fade_out );
		// Only STATE_FAULT has fault set, so the fault icon appears in that state alone.
		if ( state.fault ) {
			faultImageView.setVisibility( View.VISIBLE );
			faultImageView.setAnimation( anim );
		} else {
			faultImageView.setVisibility( View.GONE );
			faultImageView.clearAnimation();
		}
		// active is true for READY, STARTING, GRID_REPLACEMENT, FULL_POWER and MODULATED_POWER,
		// and false for OFF and FAULT.
		autoImageView.setVisibility( state.active ? View.VISIBLE : View.GONE );
		// An iconRes of 0 means the state has no icon: OFF, READY, STARTING and FAULT.
		if ( state.iconRes == 0 ) {
			modeImageView.setVisibility( View.GONE );
		} else {
			modeImageView.setVisibility( View.VISIBLE );
			modeImageView.setImageResource( state.iconRes );
		}
		modeTextView.setText( state.labelRes );
		// The warning icon shows when the error module reports a match among its own data items.
		// Otherwise it becomes INVISIBLE, which keeps its layout space, unlike the fault icon,
		// which uses GONE.
		if ( device.getErrorModule().containsMatch( device.getErrorModule().getDataItems(), true ) ) {
			warningImageView.setVisibility( View.VISIBLE );
			warningImageView.setAnimation( anim );
		} else {
			warningImageView.setVisibility( View.INVISIBLE );
			warningImageView.clearAnimation();
		}

		engineView.update( dataSet );

		// fill grid view
		buildTiles( device );

		// A new adapter is built from this fragment on every update, after buildTiles has refilled
		// the tiles.
		buttonsGridView.setAdapter( new VitoblocHomeAdapter( this ) );
	}

	@SuppressWarnings( "unused" )
	@OnClick( { R.id.warningImageView, R.id.faultImageView } )
	protected void startMessagesActivity() {
		getActivity().startActivity( MessagesActivity.createIntent( getActivity() ) );
	}

	private void buildTiles( final ControllerDevice device ) {

		final String temperatureUnit;
		// Only a stored value of exactly "celsius", or a missing key, gives Celsius; any other
		// stored string gives Fahrenheit.
		if ( getActivity().getSharedPreferences( "VitotrolPrefs", Activity.MODE_PRIVATE ).getString( "temperatureUnit", "celsius" ).equals( "celsius" ) ) {
			temperatureUnit = getString( R.string.Global_celsius );
		} else {
			temperatureUnit = getString( R.string.Global_fahrenheit );
		}

		if ( tiles == null ) {
			tiles = new ArrayList<>();
		} else {
			tiles.clear();
		}

		// The tiles are added in a fixed order: operating hours, engine, generator, heating. Each
		// gets a title, a unit text, a click listener, a flag, and its values; the flag is true
		// only for the two temperature tiles.
		tiles.add( new VitoblocTileData(
			R.string.GenerallInfo_hours_of_operation,
			"h",
			new View.OnClickListener() {
				@Override
				public void onClick( View view ) {
					// Only the operating hours tile opens another screen, the working hours list.
					FragmentNavigator.of( VitoblocHomeFragment.this ).showFragment( new VitoblocWorkingHoursFragment(), "TAG_ContentFragment", null );
				}
			},
			false,
			device.getDeviceController().getValue()
		) );

		tiles.add( new VitoblocTileData(
			R.string.Vitobloc_home_engine,
			temperatureUnit,
			new View.OnClickListener() {
				@Override
				public void onClick( View view ) {

				}
			},
			true,
			device.getEngineController().getSource()
		) );

		// Copies the generator currents in the collection's iteration order. An empty collection
		// gives an empty array.
		Collection<RangedValue> values = device.getGeneratorController().getGeneratorCurrents().values();
		// An array sized exactly to the collection is filled in place by toArray.
		RangedValue[] array = new RangedValue[values.size()];
		values.toArray( array );

		tiles.add( new VitoblocTileData(
			R.string.Vitobloc_home_generator,
			"A",
			new View.OnClickListener() {
				@Override
				public void onClick( View view ) {

				}
			},
			false,
			array
		) );

		// The heating tile is the only one given two separate values, the first and the second
		// reading.
		tiles.add( new VitoblocTileData(
			R.string.Vitobloc_home_heating,
			temperatureUnit,
			new View.OnClickListener() {
				@Override
				public void onClick( View view ) {

				}
			},
			true,
			device.getHeatingController().getFirst(),
			device.getHeatingController().getSecond()
		) );
	}

	@Override
	protected void reloadContent() {
		// The refresh goes through runOnUi, so the device is read when the runnable runs and
		// not at call time.
		runOnUi( new Runnable() {
			@Override
			public void run() {
				updateView( service.getWaterDevice() );
			}
		} );
	}
}
