package com.horoscope.app.core.fragment;

import androidx.fragment.app.Fragment;

/**
 * One period tab of the details screen. The page itself is empty: the tab change fetches the
 * period, and the details screen shows its text above the pager.
 */
public class HoroscopePageFragment extends Fragment {
}
