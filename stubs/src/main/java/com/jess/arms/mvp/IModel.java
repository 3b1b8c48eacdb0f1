// Stand-in for MVPArms' IModel: the marker of a presenter's model (the data side of a contract).
package com.jess.arms.mvp;

public interface IModel {
}
