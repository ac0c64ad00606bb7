package com.valleno.space.control.view;
import android.view.MotionEvent;

import com.badlogic.gdx.math.Vector2;
import com.valleno.space.control.R;
import com.valleno.space.control.cocos2d.util.BezireCurve;
import com.valleno.space.control.cocos2d.util.BlueShip;
import com.valleno.space.control.cocos2d.util.DatabaseStore;
import com.valleno.space.control.cocos2d.util.OrangeShip;
import com.valleno.space.control.cocos2d.util.PauseMenuHandler;
import com.valleno.space.control.cocos2d.util.SpaceShift;
import com.valleno.space.control.cocos2d.util.SpaceShifthandler;
import com.valleno.space.control.cocos2d.util.WarningSpriteHanler;
import com.valleno.space.control.cocos2d.util.Yellowship;
import com.valleno.space.control.feilds.SpaceField;
import org.cocos2d.layers.CCLayer;
import org.cocos2d.nodes.CCDirector;
import org.cocos2d.sound.SoundEngine;
import org.cocos2d.types.CGPoint;
import org.cocos2d.types.CGRect;

public class SpaceMapBase extends CCLayer implements SpaceShifthandler ,
	WarningSpriteHanler , PauseMenuHandler
{

	protected float map_screen_scale_x; 
	protected CGPoint spaceshipt_corner;
	protected SpaceShift current_moving_shipt = null;
	
	@Override
	public boolean ccTouchesMoved(MotionEvent event) {

		// Android reports y growing downward, and cocos2d places y upward.
		CGPoint location = CCDirector.sharedDirector().convertToGL(
				CGPoint.ccp(event.getX(), event.getY()));

		// Only drags that began on a ship build a path.
		if (current_moving_shipt != null && current_moving_shipt.isTouch_begun()) 
		{
			if (current_moving_shipt.path_cgpoint.size() > 1 &&
					current_moving_shipt.isMove_begun()) 
			{
				// Landing rectangles come from the current map, scaled by map_screen_scale_x, and
				// are looked up again on every move event.
				SpaceField level1 = SpaceField.getSpaceField(
						DatabaseStore.createDB().getCurrentMap(),
						map_screen_scale_x);
				
				CGRect blueship_rect = level1.getBlueship(spaceshipt_corner);
				CGRect yelloship_rect = level1.getYelloship(spaceshipt_corner);
				CGRect orangehip_rect = level1.getOrangeship(spaceshipt_corner);

				 // When a ship's own-colour landing rectangle contains the touch, the path is
				 // finished. A copied event moved to that colour's path end point is fed into
				 // ccTouchesEnded.
				 if (current_moving_shipt instanceof BlueShip && 
						CGRect.containsPoint(blueship_rect, location))
				{
					SoundEngine.sharedEngine().setEffectsVolume(1.0f);
					SoundEngine.sharedEngine().playEffect(CCDirector.sharedDirector()
							.getActivity(), R.raw.pathtorunway);

					current_moving_shipt.setEndpathset(true);

					// obtain makes a copy, so the incoming event is left unchanged for the super
					// call.
					MotionEvent dummy_event = MotionEvent.obtain(event);

					CGPoint corner = level1.getBluePathEndPoint(spaceshipt_corner)[0];
					// ccTouchesEnded converts from screen coordinates again, so the GL end point
					// is turned back into UI coordinates first.
					CGPoint ui_corner = CCDirector.sharedDirector().convertToUI(corner);

					// Keeps the warning variant of the white texture while the ship is in a
					// warning zone.
					if (current_moving_shipt.isWarning_zone()) 
					{
						current_moving_shipt.setWhiteWarningTexture();
					}
					else 
					{
						
						current_moving_shipt.setWhiteTexture();
					}
					
					dummy_event.setLocation(ui_corner.x , ui_corner.y);
					this.ccTouchesEnded(dummy_event);

				} 
				else if (current_moving_shipt instanceof Yellowship && 
						CGRect.containsPoint(yelloship_rect, location)) 
				{
					SoundEngine.sharedEngine().setEffectsVolume(1.0f);
					SoundEngine.sharedEngine().playEffect(CCDirector.sharedDirector()
							.getActivity(), R.raw.pathtorunway);

					current_moving_shipt.setEndpathset(true);

					MotionEvent dummy_event = MotionEvent.obtain(event);
					CGPoint corner = level1.getYelloPathEndPoint(spaceshipt_corner)[0];
					CGPoint ui_corner = CCDirector.sharedDirector().convertToUI(corner);

					dummy_event.setLocation(ui_corner.x, ui_corner.y);

					if (current_moving_shipt.isWarning_zone()) 
					{
						current_moving_shipt.setWhiteWarningTexture();
					}
					else 
					{
						current_moving_shipt.setWhiteTexture();
					}
					this.ccTouchesEnded(dummy_event);

				} 
				else if (current_moving_shipt instanceof OrangeShip &&
						CGRect.containsPoint(orangehip_rect, location)) 
				{
					SoundEngine.sharedEngine().setEffectsVolume(1.0f);
					SoundEngine.sharedEngine().playEffect(CCDirector.sharedDirector()
							.getActivity(), R.raw.pathtorunway);

					current_moving_shipt.setEndpathset(true);

					MotionEvent dummy_event = MotionEvent.obtain(event);
					CGPoint corner = level1.getOrangePathEndPoint(spaceshipt_corner)[0];
					CGPoint ui_corner = CCDirector.sharedDirector().convertToUI(corner);

					dummy_event.setLocation(ui_corner.x, ui_corner.y);

					if (current_moving_shipt.isWarning_zone()) 
					{
						current_moving_shipt.setWhiteWarningTexture();
					}
					else 
					{
						current_moving_shipt.setWhiteTexture();
					}
					this.ccTouchesEnded(dummy_event);
				}
				else 
				{
					// Requires at least ten points before appending the touch, so after the add
					// there are eleven or more and the indices size-11 through size-1 all exist.
					// The oldest of those points stays as drawn, and the newest is left raw until
					// later moves smooth it.
					if (current_moving_shipt.path_cgpoint.size() >= 10) 
					{
						// Smooth the last eleven path points with a Bezier curve
						current_moving_shipt.path_cgpoint.add(location);

						Vector2 p0 = new Vector2(current_moving_shipt.path_cgpoint
								.get(current_moving_shipt.path_cgpoint.size() -11).x , 
								current_moving_shipt.path_cgpoint.get(current_moving_shipt
								.path_cgpoint.size() -11).y);
						Vector2 p1 = new Vector2(current_moving_shipt.path_cgpoint
								.get(current_moving_shipt.path_cgpoint.size() -10).x , 
								current_moving_shipt.path_cgpoint.get(current_moving_shipt
								.path_cgpoint.size() -10).y);
						Vector2 p2 = new Vector2(current_moving_shipt.path_cgpoint
								.get(current_moving_shipt.path_cgpoint.size() -9).x , 
								current_moving_shipt.path_cgpoint.get(current_moving_shipt
								.path_cgpoint.size() -9).y);
						Vector2 p3 = new Vector2(current_moving_shipt.path_cgpoint
								.get(current_moving_shipt.path_cgpoint.size() -8).x , 
								current_moving_shipt.path_cgpoint.get(current_moving_shipt
								.path_cgpoint.size() -8).y);
						Vector2 p4 = new Vector2(current_moving_shipt.path_cgpoint
								.get(current_moving_shipt.path_cgpoint.size() -7).x , 
								current_moving_shipt.path_cgpoint.get(current_moving_shipt
								.path_cgpoint.size() -7).y);
						Vector2 p5 = new Vector2(current_moving_shipt.path_cgpoint
								.get(current_moving_shipt.path_cgpoint.size() -6).x , 
								current_moving_shipt.path_cgpoint.get(current_moving_shipt
								.path_cgpoint.size() -6).y);
						Vector2 p6 = new Vector2(current_moving_shipt.path_cgpoint
								.get(current_moving_shipt.path_cgpoint.size() -5).x , 
								current_moving_shipt.path_cgpoint.get(current_moving_shipt
								.path_cgpoint.size() -5).y);
						Vector2 p7 = new Vector2(current_moving_shipt.path_cgpoint
								.get(current_moving_shipt.path_cgpoint.size() -4).x , 
								current_moving_shipt.path_cgpoint.get(current_moving_shipt
								.path_cgpoint.size() -4).y);
						Vector2 p8 = new Vector2(current_moving_shipt.path_cgpoint
								.get(current_moving_shipt.path_cgpoint.size() -3).x ,
								current_moving_shipt.path_cgpoint.get(current_moving_shipt
								.path_cgpoint.size() -3).y);
						Vector2 p9 = new Vector2(current_moving_shipt.path_cgpoint
								.get(current_moving_shipt.path_cgpoint.size() -2).x , 
								current_moving_shipt.path_cgpoint.get(current_moving_shipt
								.path_cgpoint.size() -2).y);
						Vector2 p10 = new Vector2(current_moving_shipt.path_cgpoint
								.get(current_moving_shipt.path_cgpoint.size() -1).x ,
								current_moving_shipt.path_cgpoint.get(current_moving_shipt
								.path_cgpoint.size() -1).y);

						Vector2 point_vec[] = new Vector2[11];
						point_vec[0] = p0;
						point_vec[1] = p1;
						point_vec[2] = p2;
						point_vec[3] = p3;

						point_vec[4] = p4;
						point_vec[5] = p5;
						point_vec[6] = p6;
						point_vec[7] = p7;

						point_vec[8] = p8;
						point_vec[9] = p9;
						point_vec[10] = p10;

						// Relies on the Bezier list being non-empty; the drag-start branch below
						// seeds it with the ship position.
						CGPoint prev_point = current_moving_shipt.path_cgpoint_bezire
								.get(current_moving_shipt.path_cgpoint_bezire.size() - 1);

						Vector2 point = BezireCurve.getBezirePoint(0.1f, point_vec);
						CGPoint bez_point = CGPoint.make(point.x, point.y);
						// Tags cycle 0, 1, 2, 0 along the smoothed path. A previous tag outside 0
						// to 2 leaves the new tag unset.
						if (prev_point.getTag() == 0) 
						{
							bez_point.setTag(1);
						} 
						else if (prev_point.getTag() == 1) 
						{
							bez_point.setTag(2);
						} 
						else if (prev_point.getTag() == 2) 
						{
							bez_point.setTag(0);
						}

						current_moving_shipt.path_cgpoint_bezire.add(bez_point);

						// Overwrites at t = 0.1 to 0.9, reading from point_vec, which was copied
						// beforehand, so the replaced entries do not change the curve being
						// sampled.
						current_moving_shipt.path_cgpoint.set(
								current_moving_shipt.path_cgpoint.size() - 10, bez_point);

						// Converts the segment direction from radians counterclockwise from +x
						// into degrees clockwise from +y. For example, (0, 1) gives -90 + 90 = 0,
						// (1, 0) gives 90, and (-1, 0) gives -180 + 90 = -90, which wraps to 270.
						float cocosAngle = (float)(-CGPoint.ccpToAngle(CGPoint.ccpSub(bez_point , 
								prev_point )) 
								* 180.0f / Math.PI) + 90f;

						if(cocosAngle < 0f)
						{
							cocosAngle = cocosAngle + 360f;
						}
						// Needs a previous angle; the drag-start branch seeds one from the ship's
						// rotation. A change of 1 degree or less repeats the last angle. Either
						// way, the next line also appends the new angle, so each step adds two
						// entries.
						if(Math.abs(current_moving_shipt.path_cgangle
								.get(current_moving_shipt.path_cgangle.size() -1 ) - cocosAngle) >1f)
						{
							current_moving_shipt.path_cgangle.add(cocosAngle);
						}
						else
						{
							current_moving_shipt.path_cgangle.add(
									current_moving_shipt.path_cgangle.get(
											current_moving_shipt.path_cgangle.size() -1));
						}
						current_moving_shipt.path_cgangle.add(cocosAngle);
						
						point = BezireCurve.getBezirePoint(0.2f, point_vec);
						bez_point = CGPoint.make(point.x, point.y);

						current_moving_shipt.path_cgpoint.set(
								current_moving_shipt.path_cgpoint.size() - 9, bez_point);

						point = BezireCurve.getBezirePoint(0.3f, point_vec);
						bez_point = CGPoint.make(point.x, point.y);

						current_moving_shipt.path_cgpoint.set(
								current_moving_shipt.path_cgpoint.size() - 8, bez_point);

						point = BezireCurve.getBezirePoint(0.4f, point_vec);
						bez_point = CGPoint.make(point.x, point.y);

						current_moving_shipt.path_cgpoint.set(
								current_moving_shipt.path_cgpoint.size() - 7, bez_point);

						point = BezireCurve.getBezirePoint(0.5f, point_vec);
						bez_point = CGPoint.make(point.x, point.y);

						current_moving_shipt.path_cgpoint.set(
								current_moving_shipt.path_cgpoint.size() - 6, bez_point);

						point = BezireCurve.getBezirePoint(0.6f, point_vec);
						bez_point = CGPoint.make(point.x, point.y);

						current_moving_shipt.path_cgpoint.set(
								current_moving_shipt.path_cgpoint.size() - 5, bez_point);

						point = BezireCurve.getBezirePoint(0.7f, point_vec);
						bez_point = CGPoint.make(point.x, point.y);

						current_moving_shipt.path_cgpoint.set(
								current_moving_shipt.path_cgpoint.size() - 4, bez_point);

						point = BezireCurve.getBezirePoint(0.8f, point_vec);
						bez_point = CGPoint.make(point.x, point.y);

						current_moving_shipt.path_cgpoint.set(
								current_moving_shipt.path_cgpoint.size() - 3, bez_point);

						point = BezireCurve.getBezirePoint(0.9f, point_vec);
						bez_point = CGPoint.make(point.x, point.y);

						current_moving_shipt.path_cgpoint.set(
								current_moving_shipt.path_cgpoint.size() - 2, bez_point);

						// The first smoothing step starts the ship along its path. The movestarted
						// flag keeps later move events from restarting it.
						if (!current_moving_shipt.isMovestarted()) 
						{
							
							current_moving_shipt.setDrawshadedline(true);
							current_moving_shipt.updatePathpoints();
							
							current_moving_shipt.setMovestarted(true);
							
							SpaceMapBase.this.reorderChild(
									current_moving_shipt.getSpaceshift_sprite(), 0);
							
							current_moving_shipt.stopAllActions();
							current_moving_shipt.movesequance(new Object());
						}
					}
					else
					{
						current_moving_shipt.path_cgpoint.add(location);
					}
				}
			}
			else 
			{
				// Reached while the path is too short or no move has begun. The finger has to
				// leave half the ship's bounding box on either axis before a new path starts, so
				// small jitters on the ship are ignored.
				CGPoint sub = CGPoint.ccpSub(location, current_moving_shipt.getPosition());

				if (Math.abs(sub.x) > current_moving_shipt.getBoundingBox().size.width / 2
						|| Math.abs(sub.y) > current_moving_shipt.getBoundingBox().size.height / 2) 
				{
					// Only the first drag out of the ship clears the old path. Once these points
					// are added the path holds two points, so later moves take the branch above.
					if (!current_moving_shipt.isMove_begun()) 
					{
						current_moving_shipt.setMove_begun(true);
						current_moving_shipt.setMovestarted(false);

						current_moving_shipt.clear();
					}

					// The path starts at the ship itself, then runs to the touch. The Bezier and
					// angle lists get matching seeds that the smoothing step reads.
					current_moving_shipt.path_cgpoint.add(current_moving_shipt.getPosition());

					CGPoint p1 = current_moving_shipt.getPosition();

					p1.setTag(0);

					current_moving_shipt.path_cgpoint_bezire.add(current_moving_shipt.getPosition());
					current_moving_shipt.path_cgpoint.add(location);
					current_moving_shipt.path_cgangle.add(current_moving_shipt.getRotation());
				}
			}
		}

		// The event is always passed on to the base layer, whatever happened above.
		return super.ccTouchesMoved(event);
	}
	
}
