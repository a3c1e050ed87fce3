package com.allaro.view.menu

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.allaro.databinding.FragmentMenuHostBinding

class SharedViewModel : ViewModel() {
    val binding = MutableLiveData<FragmentMenuHostBinding>()
    /**
     * Assigning value must happen on the main thread. getMenuHostBinding returns null until this
     * runs.
     */
    fun setBinding(bind: FragmentMenuHostBinding) {
        binding.value = bind
    }

    fun getMenuHostBinding(): FragmentMenuHostBinding? = binding.value
    val menuHostBinding: FragmentMenuHostBinding? @JvmName("hostBinding") get() = binding.value
}
