/*
 * Generic over an AppCompatActivity type R and a ViewDataBinding type T.
 */
package com.welmelix.sul.binding

import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.ViewDataBinding

class ContentViewBindingDelegate<R : AppCompatActivity, T : ViewDataBinding>
