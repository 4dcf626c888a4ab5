/*
 * Empty class whose only content is the @BindingBuildInfo annotation.
 */
package com.welmelix.sul;

import androidx.databinding.BindingBuildInfo;

@BindingBuildInfo
public class DataBindingTriggerClass {}
