package com.solrorel.beauty.modules.login.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.solrorel.beauty.R;

public class LoginActivity$$ViewBinder<T extends com.solrorel.beauty.modules.login.activity.LoginActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.aty_login_tv_title, "field 'mTvTitle'");
    target.mTvTitle = finder.castView(view, R.id.aty_login_tv_title, "field 'mTvTitle'");
    view = finder.findRequiredView(source, R.id.aty_login_main, "field 'mLoginPanel'");
    target.mLoginPanel = finder.castView(view, R.id.aty_login_main, "field 'mLoginPanel'");
    view = finder.findRequiredView(source, R.id.aty_login_et_mobile, "field 'mEtMobile'");
    target.mEtMobile = finder.castView(view, R.id.aty_login_et_mobile, "field 'mEtMobile'");
    view = finder.findRequiredView(source, R.id.aty_login_et_code, "field 'mEtCode'");
    target.mEtCode = finder.castView(view, R.id.aty_login_et_code, "field 'mEtCode'");
    view = finder.findRequiredView(source, R.id.aty_login_init, "field 'mInitPanel'");
    target.mInitPanel = finder.castView(view, R.id.aty_login_init, "field 'mInitPanel'");
    view = finder.findRequiredView(source, R.id.aty_login_init_header, "field 'mInitHeader' and method 'onClick'");
    target.mInitHeader = finder.castView(view, R.id.aty_login_init_header, "field 'mInitHeader'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.aty_login_init_img_header, "field 'mImgHeader'");
    target.mImgHeader = finder.castView(view, R.id.aty_login_init_img_header, "field 'mImgHeader'");
    view = finder.findRequiredView(source, R.id.aty_login_init_et_nick, "field 'mEtNick'");
    target.mEtNick = finder.castView(view, R.id.aty_login_init_et_nick, "field 'mEtNick'");
    view = finder.findRequiredView(source, R.id.aty_login_back, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.aty_login_send_code, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.aty_login_btn_login, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.aty_login_wechat, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.aty_login_weibo, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.aty_login_init_commit, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
  }

  @Override public void unbind(T target) {
    target.mTvTitle = null;
    target.mLoginPanel = null;
    target.mEtMobile = null;
    target.mEtCode = null;
    target.mInitPanel = null;
    target.mInitHeader = null;
    target.mImgHeader = null;
    target.mEtNick = null;
  }
}
