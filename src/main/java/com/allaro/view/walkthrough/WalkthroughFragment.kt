/*
 * Shows a three-page introduction pager, and on the get-started tap stores a push token and marks
 * the introduction as seen before moving to login. onViewCreated creates the preferences editor
 * before the button is wired, because the button's handler writes through that editor. The adapter
 * supplies one image page per drawable. The page-change listener shows the mHeading entry at the
 * pager's realItem, so the two arrays must stay the same length. The "walkthrough" flag written
 * here is what SplashFragment reads to skip this screen on later launches.
 */
package com.allaro.view.walkthrough

import android.content.SharedPreferences
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.findNavController
import androidx.preference.PreferenceManager
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import com.google.android.gms.tasks.OnCompleteListener
import com.google.firebase.iid.FirebaseInstanceId
import com.allaro.R
import com.allaro.databinding.FragmentWtBinding
import com.allaro.databinding.Theme8ItemWalkBinding
import com.allaro.utils.loadImageFromResources
import com.allaro.view.menu.SharedViewModel

class WalkthroughFragment : Fragment() {
    /**
     * The binding is valid only between onCreateView and onDestroyView; reading binding outside
     * that span throws on the !!.
     */
    private var _binding: FragmentWtBinding? = null
    private val binding get() = _binding!!
    /**
     * One subheading per pager page, looked up by the pager's realItem; it needs at least as many
     * entries as the adapter has images.
     */
    var mHeading = arrayOf(
        "Rasakan mudahnya pembayaran sekolah melalui beberapa pilihan channel pembayaran yang dapat di lakukan dimanapun dan kapanpun",
        "Lihat kembali bukti pembayaran anda dengan mudah melalui laporan pembayaran",
        "Pantau kehadiran putra-putri anda di sekolah melalui pemberitahuan aplikasi dan halaman data absensi"
    )
    private lateinit var sharedPref: SharedPreferences
    private lateinit var editor: SharedPreferences.Editor
    private lateinit var svm : SharedViewModel
    val fragmentNavController by lazy {
        activity?.findNavController(R.id.nav_host_fragment)
    }
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentWtBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        sharedPref = PreferenceManager.getDefaultSharedPreferences(requireContext())
        svm = ViewModelProvider(requireActivity()).get(SharedViewModel::class.java)
        editor = sharedPref.edit()
        setupWt()
        binding.tvHeading.text = "Selamat Datang di \n" + getString(R.string.app_name)
        binding.tvSubHeading.text = mHeading[binding.vpWalkthough.realItem]
        btnVisible()

    }

    /**
     * Issues five instance-ID requests in a row, and each one that succeeds writes its token under
     * "fcmTokenNew", so the last to finish wins. The navigation below does not wait for these
     * requests and runs after a fixed one-second delay.
     */
    fun setupFCM() {
        var repeat = 0
        while (repeat < 5) {
            FirebaseInstanceId.getInstance().instanceId
                .addOnCompleteListener(OnCompleteListener { task ->
                    if (task.isSuccessful) {
                        val token: String? = task.result?.token
                        editor.putString("fcmTokenNew", token)
                        editor.apply()
                        Log.d("token", if (token != null) "token stored" else "null")
                    }
                })
            repeat++
        }
        Handler(Looper.getMainLooper()).postDelayed({

            // Cleared before navigating so the splash screen sends later launches past the
            // walkthrough; apply writes to disk asynchronously.
            editor.putBoolean("walkthrough", false)
            editor.apply()
            val directions =
                WalkthroughFragmentDirections.actionWalkthroughFragmentToLoginFragment()
            // A second tap within the delay finds login already shown, and does not navigate again.
            if (fragmentNavController?.currentDestination?.id == R.id.walkthroughFragment) fragmentNavController?.navigate(directions)

        }, 1000)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the binding so the fragment does not hold on to the destroyed view hierarchy.
        _binding = null
    }

    private fun btnVisible() {
        binding.btnGetStarted.visibility = View.VISIBLE
        // Each tap calls setupFCM again, which starts five more token requests and schedules
        // another delayed navigation.
        binding.btnGetStarted.setOnClickListener {
            setupFCM()

        }
    }

    private fun setupWt() {
        val wtAdapter = WalkAdapter()
        binding.vpWalkthough.adapter = wtAdapter

        binding.vpWalkthough.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            var page2 = false
            var page3 = false
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            }

            override fun onPageSelected(position: Int) {
                binding.tvSubHeading.text = mHeading[binding.vpWalkthough.realItem]
            }

            override fun onPageScrollStateChanged(state: Int) {}
        })
    }

    inner class WalkAdapter : PagerAdapter() {
        private val mImg = arrayOf(
            R.drawable.walk_1,
            R.drawable.walk_2,
            R.drawable.walk_3
        )

        override fun isViewFromObject(v: View, obj: Any): Boolean {
            // instantiateItem returns the page view itself as the key object, so an identity
            // comparison is enough.
            return v === obj
        }

        override fun getCount(): Int {
            return mImg.size
        }

        /**
         * Inflates a fresh page for each position, loads the matching drawable and attaches the
         * page to the pager as PagerAdapter requires; getCount limits position to 0 through 2.
         */
        override fun instantiateItem(parent: ViewGroup, position: Int): Any {
            val view =
                LayoutInflater.from(parent.context).inflate(R.layout.theme8_item_walk, parent, false)
            val binding = Theme8ItemWalkBinding.bind(view)
            binding.imgWalk2.loadImageFromResources(
                requireContext(),
                mImg[position]
            )
            parent.addView(view)
            return view
        }

        override fun destroyItem(parent: ViewGroup, position: Int, obj: Any) {
            // Removes the same view that instantiateItem returned for this position.
            parent.removeView(obj as View?)
        }
    }
}
