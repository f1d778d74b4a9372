package com.ralrarix.halobus.common.presentation.view;

/**
 * Presenter 所绑定的 View
 */
public interface IBaseInteractView {
}
