/*
 * Empty Fragment base type that NetworkFragment extends.
 */
package app.base;

import androidx.fragment.app.Fragment;

public class BaseFragment extends Fragment { }
